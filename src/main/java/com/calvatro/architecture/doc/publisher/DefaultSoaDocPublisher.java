package com.calvatro.architecture.doc.publisher;

import com.calvatro.architecture.doc.dto.base.ApiListing;
import com.calvatro.architecture.doc.dto.base.ApplicationDescription;
import com.calvatro.architecture.doc.dto.base.InterfaceAnnotationDescription;
import com.calvatro.architecture.doc.dto.context.ResolveContext;
import com.calvatro.architecture.doc.dto.factory.ResolvedClassFactory;
import com.calvatro.architecture.doc.dto.resolved.ResolvedClass;
import com.calvatro.architecture.doc.dto.resolved.ResolvedMethod;
import com.calvatro.architecture.doc.resolver.TypeFieldResolver;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.soa.model.ServiceDocConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 默认的服务文档发布者:解析服务为ApiListing
 *
 */
public class DefaultSoaDocPublisher extends AbstractSoaDocPublisher {

	private static final Logger logger = LoggerFactory.getLogger(DefaultSoaDocPublisher.class);

	private TypeFieldResolver typeFieldResolver = new TypeFieldResolver();

	public static ApplicationDescription getApplicationDescription() {
		return ApplicationDescription.INSTANCE;
	}

	@Override
	public void doResolveSoaInterface(ServiceDocConfig serviceDocConfig) {
		ResolveContext context = new ResolveContext(serviceDocConfig);
		Class targetClass = context.getTargetClass();
		ResolvedClass resolvedClass = ResolvedClassFactory.getResolvedClass(targetClass, true);
		SoaServiceRegister soaServiceRegister = (SoaServiceRegister) targetClass.getAnnotation(SoaServiceRegister.class);
		resolvedClass.setInterfaceAnnotationDescription(new InterfaceAnnotationDescription(soaServiceRegister == null ? "" : soaServiceRegister.desc()));
		//服务自身的public方法,不含Object的方法
		List<ResolvedMethod> resolvedMethods = new ArrayList<>();
		for (Method method : targetClass.getMethods()) {
			if (method.getDeclaringClass() != Object.class) {
				resolvedMethods.add(new ResolvedMethod(method));
			}
		}
		resolvedClass.setMethodList(resolvedMethods);
		context.setResolvedClass(resolvedClass);
		context.addResult("baseMethod", resolvedMethods);
		typeFieldResolver.resolve(context);
		resolvedClass.setResolved(true);
		getApplicationDescription().addServiceDocConfig(serviceDocConfig);
		getApplicationDescription().addApiListing(new ApiListing(serviceDocConfig, resolvedClass));
		logger.info("soa doc resolved {} ", targetClass.getName());
	}

	@Override
	public void doReportResolvedInfo() {
		logger.info("soa doc resolved {} services", getApplicationDescription().getApiListings().size());
	}
}
