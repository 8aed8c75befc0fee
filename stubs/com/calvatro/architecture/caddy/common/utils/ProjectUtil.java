package com.calvatro.architecture.caddy.common.utils;

import java.io.File;

/**
 * 替身：工程工具（stubs/），工程名取JVM系统属性 project.name，没有则取工作目录名
 *
 */
public class ProjectUtil {
    public static String getProjectName() {
        return System.getProperty("project.name", new File(System.getProperty("user.dir")).getName());
    }
}
