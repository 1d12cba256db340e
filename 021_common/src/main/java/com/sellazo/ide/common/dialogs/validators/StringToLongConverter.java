package com.sellazo.ide.common.dialogs.validators;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Converts the text of a field into a {@link Long} for data binding. The text is read the way
 * {@link Long#decode(String)} reads it (decimal, <code>0x</code>/<code>#</code> hex or leading-zero
 * octal), the forms that the fields' validators accept.
 */
public class StringToLongConverter extends Converter<String, Long> {

	public StringToLongConverter() {
		super(String.class, Long.class);
	}

	@Override
	public Long convert(String fromObject) {
		return Long.decode(fromObject.trim());
	}
}
