/*
 * Single-operation contract for publishing one service's documentation from its configuration.
 */
package com.calvatro.architecture.doc.publisher;

import com.calvatro.soa.model.ServiceDocConfig;

/**
 * 服务文档发布者
 *
 */
public interface SoaDocPublisher {
    void publishSoaManage(ServiceDocConfig serviceDocConfig);
}
