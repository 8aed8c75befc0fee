/*
 * Declares buildMD5, which returns a version string used to tell whether two metadata sets match.
 */
package com.calvatro.architecture.doc.description;

public interface Versionable {
    /**
     * 让子类根据需要实现这个方法，生成该部分的版本，这个版本主要用于比较两个元数据是否一致
     * @return 版本
     */
    String buildMD5();
}
