/*
 * Groups constants; its nested ClassType enum sorts the types used as service inputs and outputs
 * into four kinds, which other code uses to decide whether a type carries a user-defined DTO.
 */
package com.calvatro.architecture.doc.constant;

public interface SoaConstant {
	public enum ClassType{
		/** 简单JDK类型如String Integer BigDecimal等*/
		JDK_TYPE,
		/** List<DTO>里的DTO是用户自定义类型  */
		USER_CUSTOM_TYPE,
		/** 入参、出参是泛型类，实际参数没有真正的DTO类，如List<T>、List<String>中T为泛型，允许放入简单jdk类型参数 */
		EMPTY_GENERIC_TYPE,
		/** 回调类型非具体的DTO类型，为自定义类型<有具体DTO>，如DataGrid<DtoPageQueryOutPut>、Result<DtoPageQueryOutPut>中DtoPageQueryOutPut为用户自定义类型，用户自定义的泛型类如DataGrid<T>、Result<String>也属此类  */
		REAL_GENERIC_TYPE;
		
		/**
		 * True only for USER_CUSTOM_TYPE and REAL_GENERIC_TYPE; JDK_TYPE and EMPTY_GENERIC_TYPE
		 * give false.
		 */
		public boolean containUserCustomType () {
			return this == USER_CUSTOM_TYPE || this == REAL_GENERIC_TYPE;
		}
	}
}
