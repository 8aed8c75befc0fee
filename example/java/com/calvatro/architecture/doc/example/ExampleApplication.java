/*
 * Boots a Spring Boot example application that declares a document client provider bean and
 * imports the default controller, so services in this package are scanned and their documentation
 * can be served.
 */
package com.calvatro.architecture.doc.example;

import com.calvatro.architecture.doc.controller.DefaultController;
import com.calvatro.architecture.doc.provider.DocClientProvider;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

/**
 * 示例应用:声明文档客户端并提供 /soa/api-docs
 *
 */
@SpringBootApplication
@Import(DefaultController.class)
public class ExampleApplication {

    @Bean
    public DocClientProvider docClientProvider() {
        DocClientProvider docClientProvider = new DocClientProvider();
        // The scan path is this example's own package, so the service and model classes declared
        // beside this one fall under it.
        docClientProvider.setBaseScanPath("com.calvatro.architecture.doc.example");
        docClientProvider.setPoolName("example-pool");
        return docClientProvider;
    }

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
