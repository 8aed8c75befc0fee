/*
 * Declares one method that returns description text, which other features may process further.
 */
package com.calvatro.architecture.doc.description;

public interface Describable {
    /**
     * 这个方法一方面用来返回描述信息，另一方面用于其他需要描述信息进行更深层次加工的功能，比如结合描述信息生成版本
     * @return
     */
    String getDescription();
}
