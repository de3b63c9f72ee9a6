package com.pos.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.beans.Introspector;

import org.junit.Test;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;

/** The program's whole context starts: every controller, service and DAO of every part is a bean. */
public class ContextTest extends WebTestBase {

	@Test
	public void everyComponentOfEveryPartIsCreated() throws Exception {
		int count = 0;
		// true keeps the default filters, so only stereotype-annotated classes are found.
		for (BeanDefinition component : new ClassPathScanningCandidateComponentProvider(true).findCandidateComponents("com.pos.web")) {
			String name = Class.forName(component.getBeanClassName()).getSimpleName();
			// Beans are looked up by their default name, the simple class name with its first
			// letter lowered.
			assertNotNull(wac.getBean(Introspector.decapitalize(name)));
			count++;
		}
		// A scan that finds fewer than 70 classes fails instead of passing vacuously.
		assertFalse(count < 70);
	}
}
