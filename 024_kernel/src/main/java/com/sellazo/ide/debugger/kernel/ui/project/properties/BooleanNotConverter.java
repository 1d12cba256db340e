package com.sellazo.ide.debugger.kernel.ui.project.properties;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Data-binding converter that negates a Boolean, for a control whose state is the opposite of the
 * model value.
 */
public class BooleanNotConverter extends Converter<Boolean, Boolean> {

	public BooleanNotConverter() {
		super(Boolean.class, Boolean.class);
	}

	@Override
	public Boolean convert(Boolean fromObject) {
		return fromObject == null ? null : Boolean.valueOf(!fromObject.booleanValue());
	}
}
