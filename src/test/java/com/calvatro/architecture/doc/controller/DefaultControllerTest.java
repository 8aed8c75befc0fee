/*
 * Boots the example application with MockMvc and checks that the documentation endpoint serves the
 * scanned services as JSON. The checks cover pool, host and pid data, the annotation texts, the
 * full generic return type name and the fields resolved from return models.
 */
package com.calvatro.architecture.doc.controller;

import com.calvatro.architecture.doc.dto.base.ApplicationDescription;
import com.calvatro.architecture.doc.example.ExampleApplication;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest(classes = ExampleApplication.class)
@AutoConfigureMockMvc
public class DefaultControllerTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    public void apiDocsServesResolvedServices() throws Exception {
        // Resolution finishes off the test thread, so the loop polls the shared
        // ApplicationDescription singleton every 50 ms for up to 200 rounds, about 10 seconds. If
        // nothing appears in time, the assertions below fail.
        for (int i = 0; i < 200 && ApplicationDescription.INSTANCE.getApiListings().isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Each [*] path gathers values across all listings and methods, so every hasItem passes if
        // any one method matches. The friends field is found through a UserDto return model such
        // as getUser's.
        mockMvc.perform(get(DefaultController.DOCUMENTATION_BASE_PATH))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.applicationBaseDescription.poolName").value("example-pool"))
                .andExpect(jsonPath("$.applicationBaseDescription.hostIp").isNotEmpty())
                .andExpect(jsonPath("$.applicationBaseDescription.jvmPid").isNotEmpty())
                .andExpect(jsonPath("$.apiListings[*].resolvedClass.methodList[*].methodAnnotationDescription.desc", hasItem("查询用户")))
                .andExpect(jsonPath("$.apiListings[*].resolvedClass.methodList[*].methodParamAnnotationDescriptions[0].desc", hasItem("用户id")))
                .andExpect(jsonPath("$.apiListings[*].resolvedClass.methodList[*].returnParam.type",
                        hasItem("com.calvatro.architecture.doc.example.Result<java.util.List<com.calvatro.architecture.doc.example.UserDto>>")))
                .andExpect(jsonPath("$.apiListings[*].resolvedClass.methodList[*].returnParam.resolvedFields[*].fieldName", hasItem("friends")));
    }
}
