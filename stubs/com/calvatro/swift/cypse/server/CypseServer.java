package com.calvatro.swift.cypse.server;

import com.alibaba.fastjson.JSON;
import com.calvatro.swift.cypse.model.InterfaceModel;
import com.calvatro.swift.cypse.model.MethodModel;
import com.calvatro.swift.cypse.model.transport.CheckUpdateModel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 替身：文档中心(cypse)服务端（stubs/），基于JDK的HttpServer，只监听本机。
 * 按应用实例(命名空间、环境、池、服务地址)保存最近一次上报的全量模型:
 * POST /cypse/checkUpdate 比较所存与所报的方法md5,不一致答 true;
 * POST /cypse/upload 保存全量模型;GET /cypse 以JSON展示所保存的内容。
 * 端口取JVM系统属性 cypse.port,默认8090。
 *
 */
public class CypseServer {

    /** 一个应用实例所保存的内容 */
    public static class Held {
        public CheckUpdateModel model;
        public int checks;
        public int uploads;
    }

    private final Map<String, Held> holds = new ConcurrentHashMap<>();

    private Held held(CheckUpdateModel model) {
        String instance = model.getNsCode() + "/" + model.getEnvCode() + "/" + model.getPool() + "/" + model.getServerAddress();
        holds.putIfAbsent(instance, new Held());
        return holds.get(instance);
    }

    /** 接口#方法签名 -> md5 */
    private static Map<String, String> methodMd5s(CheckUpdateModel model) {
        Map<String, String> md5s = new HashMap<>();
        for (InterfaceModel interfaceModel : model.getInterfaceModelList()) {
            for (MethodModel methodModel : interfaceModel.getMethodModelList()) {
                md5s.put(interfaceModel.getInterfaceSign() + "#" + methodModel.getMethodSign(), methodModel.getMd5());
            }
        }
        return md5s;
    }

    private String answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"POST".equals(exchange.getRequestMethod())) {
            return JSON.toJSONString(holds);
        }
        CheckUpdateModel model = JSON.parseObject(exchange.getRequestBody(), CheckUpdateModel.class);
        Held held = held(model);
        if (path.endsWith("/upload")) {
            held.model = model;
            held.uploads++;
            return "ok";
        }
        held.checks++;
        return String.valueOf(held.model == null || !methodMd5s(held.model).equals(methodMd5s(model)));
    }

    public static HttpServer start(int port) throws IOException {
        final CypseServer cypseServer = new CypseServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/cypse", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = cypseServer.answer(exchange).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.getInteger("cypse.port", 8090));
        System.out.println("cypse stand-in listening on http://127.0.0.1:" + server.getAddress().getPort() + "/cypse");
    }
}
