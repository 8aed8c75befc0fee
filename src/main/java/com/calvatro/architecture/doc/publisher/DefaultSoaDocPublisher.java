/*
 * Turns one service configuration into documentation and reports it. doResolveSoaInterface
 * resolves the target class and collects its public methods that Object does not declare. It lets
 * the type field resolver work on a shared context, then stores the result in the application-wide
 * description singleton. doReportResolvedInfo later reads that singleton, asks the doc center
 * whether anything changed, and uploads the full model only if it did.
 */
package com.calvatro.architecture.doc.publisher;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.doc.dto.base.ApiListing;
import com.calvatro.architecture.doc.dto.base.ApplicationDescription;
import com.calvatro.architecture.doc.dto.base.InterfaceAnnotationDescription;
import com.calvatro.architecture.doc.dto.context.ResolveContext;
import com.calvatro.architecture.doc.dto.factory.ResolvedClassFactory;
import com.calvatro.architecture.doc.dto.resolved.ResolvedClass;
import com.calvatro.architecture.doc.dto.resolved.ResolvedMethod;
import com.calvatro.architecture.doc.resolver.TypeFieldResolver;
import com.calvatro.architecture.doc.util.ConfigUtils;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.soa.model.ServiceDocConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * 默认的服务文档发布者:解析服务为ApiListing
 *
 */
public class DefaultSoaDocPublisher extends AbstractSoaDocPublisher {

	private static final Logger logger = LoggerFactory.getLogger(DefaultSoaDocPublisher.class);

	private TypeFieldResolver typeFieldResolver = new TypeFieldResolver();

	private RestTemplate restTemplate = new RestTemplate();

	/**
	 * Returns the static INSTANCE each time, so configs and listings built up by resolution are
	 * the ones that reporting later serializes.
	 */
	public static ApplicationDescription getApplicationDescription() {
		return ApplicationDescription.INSTANCE;
	}

	@Override
	public void doResolveSoaInterface(ServiceDocConfig serviceDocConfig) {
		ResolveContext context = new ResolveContext(serviceDocConfig);
		Class targetClass = context.getTargetClass();
		ResolvedClass resolvedClass = ResolvedClassFactory.getResolvedClass(targetClass, true);
		SoaServiceRegister soaServiceRegister = (SoaServiceRegister) targetClass.getAnnotation(SoaServiceRegister.class);
		// A class without the annotation still gets a description holder with empty text, so later
		// serialization never meets a null holder.
		resolvedClass.setInterfaceAnnotationDescription(new InterfaceAnnotationDescription(soaServiceRegister == null ? "" : soaServiceRegister.desc()));
		//服务自身的public方法,不含Object的方法
		List<ResolvedMethod> resolvedMethods = new ArrayList<>();
		// getMethods includes inherited public methods. The filter drops only those declared by
		// Object, so an override of toString declared in the service class is still kept.
		for (Method method : targetClass.getMethods()) {
			if (method.getDeclaringClass() != Object.class) {
				resolvedMethods.add(new ResolvedMethod(method));
			}
		}
		context.setResolvedClass(resolvedClass);
		// The method list reaches the field resolver through the context under the key baseMethod.
		context.addResult("baseMethod", resolvedMethods);
		typeFieldResolver.resolve(context);
		//方法解析完成后再替换,再次扫描时上报读到的总是完整的方法
		resolvedClass.setMethodList(resolvedMethods);
		resolvedClass.setResolved(true);
		// Both the config and its listing are added to the shared description that
		// doReportResolvedInfo serializes.
		getApplicationDescription().addServiceDocConfig(serviceDocConfig);
		getApplicationDescription().addApiListing(new ApiListing(serviceDocConfig, resolvedClass));
		logger.info("soa doc resolved {} ", targetClass.getName());
	}

	/**
	 * 上报文档中心:先检查其副本是否一致,不一致时再上报带DTO定义的全量模型
	 */
	@Override
	public void doReportResolvedInfo() {
		String serverUrl = ConfigUtils.getCypseServerUrl();
		// The default address is null until loadConfig supplies one, so nothing is reported before
		// then; a disabled client also stops here.
		if (!ConfigUtils.cypseClientEnable() || StringUtils.isBlank(serverUrl)) {
			logger.warn("cypse client disabled or {} not set, will not report", ConfigUtils.SERVER_URL_KEY);
			return;
		}
		try {
			// The true flag asks for the reduced model that the server uses to compare; its reply
			// is read back as text.
			byte[] checkModel = JSON.toJSONBytes(getApplicationDescription().toCheckUpdateModel(true));
			String changed = restTemplate.postForObject(serverUrl + "/checkUpdate", checkModel, String.class);
			// Only the text true, in any case, starts the upload; a null reply or any other text
			// counts as unchanged.
			if (Boolean.parseBoolean(changed)) {
				byte[] fullModel = JSON.toJSONBytes(getApplicationDescription().toCheckUpdateModel(false));
				restTemplate.postForObject(serverUrl + "/upload", fullModel, String.class);
			}
			logger.info("soa doc reported to {}, changed: {}", serverUrl, changed);
		} catch (RestClientException e) {
			logger.error("soa doc report to {} error ", serverUrl, e);
		}
	}
}
