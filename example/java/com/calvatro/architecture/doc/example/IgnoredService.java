/*
 * Example service whose registration annotation sets ignoreDoc, marking it to be left out of
 * generated documentation; ping just returns a fixed reply.
 */
package com.calvatro.architecture.doc.example;

import com.calvatro.soa.annotation.SoaServiceRegister;

/**
 * 示例:不生成文档的服务
 *
 */
@SoaServiceRegister(ignoreDoc = true)
public class IgnoredService {

    public String ping() {
        return "pong";
    }
}
