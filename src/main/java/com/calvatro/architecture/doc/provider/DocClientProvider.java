/*
 * Spring bean that, once its properties are set, scans each comma-separated package in
 * baseScanPath with Reflections for types annotated with SoaServiceRegister and turns them into
 * ServiceDocConfig entries for its SoaDocPublisher. Entries already in scanServiceDocConfigs go
 * out first, then every collected class, including any added through addResolveClass beforehand. A
 * class whose annotation sets ignoreDoc becomes null and is skipped. Setting docGenerateEnable to
 * false before afterPropertiesSet turns the whole pass off.
 */
package com.calvatro.architecture.doc.provider;

import com.calvatro.architecture.caddy.common.utils.ProjectUtil;
import com.calvatro.architecture.doc.publisher.DefaultSoaDocPublisher;
import com.calvatro.architecture.doc.publisher.SoaDocPublisher;
import com.calvatro.architecture.doc.util.ModelUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.soa.model.ServiceDocConfig;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.reflections.Reflections;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class DocClientProvider implements InitializingBean, ApplicationContextAware {

	private static final Logger logger = LoggerFactory.getLogger(DocClientProvider.class);

	public static final String DEFAULT_SCAN_PATH = "";

	/**
	 * Holds both scanned and manually added classes; being a Set, a class found under two
	 * overlapping scan paths is published once.
	 */
	protected Set<Class<?>> scanClass = new HashSet<Class<?>>();

	protected Set<ServiceDocConfig> scanServiceDocConfigs = new HashSet<ServiceDocConfig>();
	protected String baseScanPath = DEFAULT_SCAN_PATH;

	//是否开启扫描
	protected boolean docGenerateEnable = true;

	protected String poolName;

	protected ApplicationContext applicationContext;

	/**
	 * Each provider owns its own publisher, and with no setter it can only be swapped through this
	 * protected field.
	 */
	protected SoaDocPublisher soaManagePublisher = new DefaultSoaDocPublisher();

	@Override
	public void afterPropertiesSet() throws Exception {
		if (!docGenerateEnable) {
			return;
		}
		// Tokens are not trimmed: "com.a, ,com.b" gives three tokens, and the blank middle one is
		// dropped by the check below.
		String[] baseScanPaths = StringUtils.split(baseScanPath, ",");
		for (String baseScanPath : baseScanPaths) {
			if (StringUtils.isNotBlank(baseScanPath)) {
				//基于Reflections工具扫描类路径
				Reflections reflections = new Reflections(baseScanPath);
				Set<Class<?>> classes = reflections.getTypesAnnotatedWith(SoaServiceRegister.class);
				if (logger.isDebugEnabled()) {
					logger.debug("SoaManagerClientProvider use baseScanPath: {} found {} ", baseScanPath, classes);
				}
				// Adds to whatever set setScanClass installed, so entries already there stay.
				scanClass.addAll(classes);
			}
		}
		// Explicit configs go out before scanned classes; both calls end in
		// soaManagePublisher.publishSoaManage for each config.
		resolveServiceDocConfig(scanServiceDocConfigs);
		resolveClass(scanClass);
	}


	public void resolveClass(Set<Class<?>> classes) {
		if (CollectionUtils.isEmpty(classes)) {
			return;
		}
		for (Class clazz : classes) {
			resolveClass(clazz);

		}
	}

	public void resolveClass(Class clazz) {
		ServiceDocConfig serviceManageConfig = parseClazz2ManageConfig(clazz);
		resolveServiceDocConfig(serviceManageConfig);
	}

	public void resolveServiceDocConfig(Set<ServiceDocConfig> serviceDocConfigs) {
		for (ServiceDocConfig serviceDocConfig : serviceDocConfigs) {
			resolveServiceDocConfig(serviceDocConfig);
		}
	}

	public void resolveServiceDocConfig(ServiceDocConfig serviceDocConfig) {
		if (serviceDocConfig != null) {
			soaManagePublisher.publishSoaManage(serviceDocConfig);
		}
	}

	/**
	 * Annotated classes with ignoreDoc return null, while classes without the annotation, which
	 * can arrive through addResolveClass, are still converted. The service version is always 0.1,
	 * and poolName is passed on to ModelUtil.prepareCommonProperty.
	 */
	protected ServiceDocConfig parseClazz2ManageConfig(Class clazz) {
		if (clazz.isAnnotationPresent(SoaServiceRegister.class)) {
			SoaServiceRegister annoation = (SoaServiceRegister) clazz.getAnnotation(SoaServiceRegister.class);
			//忽略不发布的注解class
			if (annoation.ignoreDoc()) {
				return null;
			}
		}
		//转换为ServiceDocConfig实例
		ServiceDocConfig serviceManageConfig = new ServiceDocConfig();
		serviceManageConfig.setTargetClass(clazz);
		serviceManageConfig.setServiceVersion("0.1");
		ModelUtil.prepareCommonProperty(serviceManageConfig, poolName);

		return serviceManageConfig;
	}

	/**
	 * Only takes effect if called before afterPropertiesSet, or if resolveClass(getScanClass()) is
	 * called afterwards.
	 */
	public void addResolveClass(Class<?> clazz) {
		this.scanClass.add(clazz);
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	public Set<Class<?>> getScanClass() {
		return scanClass;
	}

	public void setScanClass(Set<Class<?>> scanClass) {
		this.scanClass = scanClass;
	}

	public ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	public String getPoolName() {
		return poolName;
	}


	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}

	public String getBaseScanPath() {
		return baseScanPath;
	}

	public void setBaseScanPath(String baseScanPath) {
		this.baseScanPath = baseScanPath;
	}

	public boolean isDocGenerateEnable() {
		return docGenerateEnable;
	}

	/**
	 * Read only at the start of afterPropertiesSet, so it must be set before that runs.
	 */
	public void setDocGenerateEnable(boolean docGenerateEnable) {
		this.docGenerateEnable = docGenerateEnable;
	}


	public static void main(String[] args) {
		System.out.println(ProjectUtil.getProjectName());
	}
}
