package com.sellazo.ide.common.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * A text field with a browse button beside it. Selection listeners hear the browse button; what
 * they browse for is theirs to put in the text.
 */
public class TextBrowse extends Composite {

	private final Text text;
	private final Button browseButton;

	public TextBrowse(Composite parent, int style) {
		super(parent, style);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		text = new Text(this, SWT.SINGLE | SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		browseButton = new Button(this, SWT.PUSH);
		browseButton.setText("Browse..."); //$NON-NLS-1$
	}

	public String getText() {
		return text.getText();
	}

	public void setText(String value) {
		text.setText(value);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		text.setEnabled(enabled);
		browseButton.setEnabled(enabled);
	}

	/**
	 * Adds a listener of the browse button.
	 */
	public void addSelectionListener(SelectionListener listener) {
		browseButton.addSelectionListener(listener);
	}

	/**
	 * Adds a listener of changes to the text.
	 */
	public void addModifyListener(ModifyListener listener) {
		text.addModifyListener(listener);
	}
}
