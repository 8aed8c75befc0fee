/*
 * Rewrites a comma-separated host:port list so that each host becomes its resolved IP address,
 * keeping any entry that cannot be resolved as it was.
 */
package com.calvatro.architecture.doc.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 网络工具
 *
 */
public class SoaNetUtil {
    private static final Logger logger = LoggerFactory.getLogger(SoaNetUtil.class);

    /**
     * 把zk地址 host:port,host:port 中的主机名换成ip
     */
    public static String getRealIpFromZkAddr(String zkAddr) {
        // Null, empty or blank input is returned unchanged.
        if (StringUtils.isBlank(zkAddr)) {
            return zkAddr;
        }
        List<String> addrs = new ArrayList<>();
        // StringUtils.split treats adjacent commas as one separator, so a,,b gives two entries.
        for (String addr : StringUtils.split(zkAddr, ",")) {
            addr = addr.trim();
            String host = StringUtils.substringBefore(addr, ":");
            try {
                addrs.add(InetAddress.getByName(host).getHostAddress() + addr.substring(host.length()));
            } catch (UnknownHostException e) {
                logger.warn("unknown zk host {} ", host);
                addrs.add(addr);
            }
        }
        return StringUtils.join(addrs, ",");
    }
}
