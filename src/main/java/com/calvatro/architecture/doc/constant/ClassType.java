/*
 * Holds one shared ClassType instance, SIMPLE_JDK_TYPE, with no fields or behavior.
 */
package com.calvatro.architecture.doc.constant;

public class ClassType {
	/** 简单JDK类型如String Integer BigDecimal等*/
	public static final ClassType SIMPLE_JDK_TYPE = new ClassType(); 
}
