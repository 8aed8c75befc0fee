/*
 * Generic contract for one step that reads or fills a context object of type T.
 */
package com.calvatro.architecture.doc.resolver;

/**
 * 解析器
 *
 */
public interface Resolver<T> {
    void resolve(T context);
}
