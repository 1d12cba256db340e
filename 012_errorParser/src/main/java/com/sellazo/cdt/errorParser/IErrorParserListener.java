/*
 * Receives each raw output line and each parsed diagnostic from ErrorParser.
 */
package com.sellazo.cdt.errorParser;

public interface IErrorParserListener {
	
	void handleErrorMessage(ErrorParser.ErrorMessage m);
	void handleOutput(String line);

}
