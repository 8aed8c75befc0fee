/*
 * Adds nothing to classmate's TypeResolver; FieldResolver uses it to get erased classes.
 */
package com.calvatro.architecture.doc.resolver;

import com.fasterxml.classmate.TypeResolver;

public class SoaTypeResolver extends TypeResolver {
}
