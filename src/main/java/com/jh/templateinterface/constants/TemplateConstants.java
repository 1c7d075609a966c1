package com.jh.templateinterface.constants;

/**
 * 模板常量
 */
public class TemplateConstants {
	/** 二级页面模板的业务名 */
	public static final String TEMPLATE_STAGETWO_NAME = "TemplateTwoStage";
}
