package com.sellazo.ide.common.dialogs.validators;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Converts a {@link Long} model value into the decimal text shown in a field, the reverse of
 * {@link StringToLongConverter}.
 */
public class LongToStringConverter extends Converter<Long, String> {

	public LongToStringConverter() {
		super(Long.class, String.class);
	}

	@Override
	public String convert(Long fromObject) {
		return Long.toString(fromObject);
	}
}
