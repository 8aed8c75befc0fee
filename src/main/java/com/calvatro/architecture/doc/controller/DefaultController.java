/*
 * Serves the application's documentation description as the response body of requests to
 * /soa/api-docs. The object is fetched from DefaultSoaDocPublisher on each request and is not
 * built here.
 */
package com.calvatro.architecture.doc.controller;

import com.calvatro.architecture.doc.dto.base.ApplicationDescription;
import com.calvatro.architecture.doc.publisher.DefaultSoaDocPublisher;

import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 
 * api-doc接口
 *
 */
@Configuration
@Controller
public class DefaultController {
    public static final String DOCUMENTATION_BASE_PATH = "/soa/api-docs"; 

    /**
     * No HTTP method is given, so requests of any method to this path are mapped here.
     */
    @RequestMapping(value= DOCUMENTATION_BASE_PATH)
    @ResponseBody
    public ApplicationDescription getApplicationDescription () {
    	// @ResponseBody has Spring write the returned object out through its message converters
    	// instead of resolving a view.
    	return DefaultSoaDocPublisher.getApplicationDescription();
    }
}
