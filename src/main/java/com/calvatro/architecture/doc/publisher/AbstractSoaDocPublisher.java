/*
 * Buffers published ServiceDocConfig entries in a queue and drains them on one background thread
 * that hands each to the subclass hook doResolveSoaInterface. The first publish call loads
 * configuration through ConfigUtils and starts that thread only if ConfigUtils.cypseClientEnable()
 * is true; otherwise entries stay queued. The thread stops after IDLE_SCANNER_TIME_THRESHOLD
 * consecutive empty polls of SCANNER_INTERVAL seconds each, then starts a separate thread for
 * doReportResolvedInfo and sets scannerEnd, after which publishes are refused with an error log.
 */
package com.calvatro.architecture.doc.publisher;

import com.calvatro.architecture.doc.util.ConfigUtils;
import com.calvatro.soa.model.ServiceDocConfig;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;

public abstract class AbstractSoaDocPublisher implements SoaDocPublisher, DisposableBean {

	private static final Logger logger = LoggerFactory.getLogger(AbstractSoaDocPublisher.class);

	protected BlockingQueue<ServiceDocConfig> resolveQueue = new LinkedBlockingQueue<ServiceDocConfig>();

	protected AtomicBoolean started = new AtomicBoolean(false);

	protected AtomicBoolean scannerEnd = new AtomicBoolean(false);

	public static final int IDLE_SCANNER_TIME_THRESHOLD = 3;

	public static final int SCANNER_INTERVAL = 15;

	public static ExecutorService signalExecutor = Executors.newSingleThreadExecutor();

	@Override
	public void publishSoaManage(ServiceDocConfig manageConfig) {

		if (manageConfig == null) {
			return;
		}
		if (scannerEnd.get()) {
			logger.error("soaPublisherScannerThread over but still found interface {} ", manageConfig.getTargetClass());
			return;
		}
		// Queued before the start check so the very first config is already waiting when the
		// thread polls.
		resolveQueue.add(manageConfig);
		// compareAndSet lets exactly one caller, even under concurrent publishes, load config and
		// decide whether to start the thread.
		if (started.compareAndSet(false, true)) {
			loadCypseConfig();
			//是否需要解析接口
			if (needResolveInterface()) {
				startInterfaceResolveThread();
			}
		}

	}

	private boolean needResolveInterface() {
		return ConfigUtils.cypseClientEnable();
	}

	/**
	 * 加载配置
	 */
	protected void loadCypseConfig() {
		ConfigUtils.loadConfig();
	}


	public void startInterfaceResolveThread() {
		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {
				int idleTime = 0;
				// idleTime resets on every item, so the thread ends only after 3 empty polls in a
				// row, 3 × 15 = 45 seconds without new configs.
				while (idleTime < IDLE_SCANNER_TIME_THRESHOLD) {
					try {
						ServiceDocConfig serviceDocConfig = resolveQueue.poll(SCANNER_INTERVAL, TimeUnit.SECONDS);
						//多久的没有广播消息终止线程
						if (serviceDocConfig == null) {
							++idleTime;
							continue;
						}
						idleTime = 0;
						doResolveSoaInterface(serviceDocConfig);
					} catch (InterruptedException e) {
						// An interrupt is printed and neither counts as idle time nor ends the
						// loop.
						e.printStackTrace();
					} catch (Throwable e) {
						// Any other failure in a subclass is logged and the loop moves on to the
						// next config.
						logger.error("doResolveSoaInterface error ", e);
					}
				}
				logger.info("soaPublisherScannerThread end ,will not resolve soa interface");
				//解析完成
				startInterfaceReportThread();
				scannerEnd.getAndSet(true);
			}
		}, "soaPublisherScannerThread");
		th.start();
	}

	public void startInterfaceReportThread() {
		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {
				doReportResolvedInfo();
			}
		}, "soaReportScannerThread");
		th.start();
	}

	@Override
	public void destroy() throws Exception {
	}

	public abstract void doResolveSoaInterface(ServiceDocConfig serviceDocConfig);


	public abstract void doReportResolvedInfo();
}
