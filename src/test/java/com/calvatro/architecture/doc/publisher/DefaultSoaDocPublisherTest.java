/*
 * Reports twice to a local cypse server on a free port, then reads the server's GET view. It
 * checks that one instance was stored, both reports were checked, only one was uploaded, and the
 * uploaded model holds the UserDto definition.
 */
package com.calvatro.architecture.doc.publisher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.doc.example.UserDto;
import com.calvatro.architecture.doc.example.UserService;
import com.calvatro.architecture.doc.provider.DocClientProviderTest;
import com.calvatro.architecture.doc.util.ConfigUtils;
import com.calvatro.swift.cypse.server.CypseServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class DefaultSoaDocPublisherTest {

    @Test
    public void reportUploadsOnceThenOnlyChecks() throws Exception {
        DocClientProviderTest.scanAndAwait(UserService.class);
        // Port 0 lets the OS choose a free port, and the port actually bound is read back to build
        // the URL.
        HttpServer server = CypseServer.start(0);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/cypse";
        // The URL is passed as a system property, so loadConfig must run after this line. The
        // finally block clears the property and stops the server so later tests are not affected.
        System.setProperty(ConfigUtils.SERVER_URL_KEY, url);
        try {
            ConfigUtils.loadConfig();
            DefaultSoaDocPublisher publisher = new DefaultSoaDocPublisher();
            publisher.doReportResolvedInfo();
            // The second report is expected to find identical method md5s on the server and skip
            // the upload.
            publisher.doReportResolvedInfo();

            JSONObject holds = JSON.parseObject(new RestTemplate().getForObject(url, String.class));
            assertEquals(1, holds.size());
            JSONObject held = holds.getJSONObject(holds.keySet().iterator().next());
            assertEquals(2, held.getIntValue("checks"));
            assertEquals(1, held.getIntValue("uploads"));
            JSONObject dtoDefinitionMap = held.getJSONObject("model").getJSONObject("dtoDefinitionMap");
            // The map key is String.valueOf of the class, which is "class " followed by the fully
            // qualified name.
            assertTrue(dtoDefinitionMap.containsKey(String.valueOf(UserDto.class)), dtoDefinitionMap.keySet().toString());
        } finally {
            System.clearProperty(ConfigUtils.SERVER_URL_KEY);
            server.stop(0);
        }
    }
}
