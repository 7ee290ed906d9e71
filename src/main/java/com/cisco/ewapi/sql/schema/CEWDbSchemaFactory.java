package com.cisco.ewapi.sql.schema;

import com.cisco.ewapi.sql.antlr.CEWTableLexer;
import com.cisco.ewapi.sql.antlr.CEWTableParser;
import com.cisco.ewapi.sql.util.CEWConstants;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

import org.antlr.runtime.ANTLRInputStream;
import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CharStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.TokenStream;

/*****************************************************************************
 CLASS:         CEWDbSchemaFactory
 
 DESCRIPTION:   Responsible for creating the database schema (CEWSchema)
 
 NOTES:         - The class is a singleton.
 
 ******************************************************************************/
public class CEWDbSchemaFactory {
	/**
	 * Created lazily under the class lock in getInstance, so concurrent first calls share one
	 * instance. The factory keeps no schema, so every getDbSchema call parses again.
	 */
	private static CEWDbSchemaFactory instance = null;
	
	private CEWDbSchemaFactory() {}
	
	/**
	 *  Factory method to get the singleton instance of the schema factory object
	 */
	public static synchronized CEWDbSchemaFactory getInstance() {
		if (null == instance) {
			instance = new CEWDbSchemaFactory();
		}
		
		return instance;
	}
	
	/**
	 *  Creates a DbSchema and configures it with information from the resource file
	 */
	public CEWSchema getDbSchemaFromFile(String fileName) throws SQLException {
		CharStream input = null;
		
		try {
			// Class.getResourceAsStream resolves fileName relative to this class's package unless
			// the name starts with '/'.
			InputStream stream = this.getClass().getResourceAsStream(fileName);
			if (null == stream) {
				throw new IOException(fileName + " not found");
			}
			input = new ANTLRInputStream(stream);
		} catch (IOException e) {
			throw new SQLException(CEWConstants.SCHEMA_FILE_PROCESSING_FAILURE + "\n" + e.getMessage());
		}
		
		CEWTableLexer lexer = new CEWTableLexer(input);
		TokenStream tokenStream = new CommonTokenStream(lexer);
		CEWTableParser parser = new CEWTableParser(tokenStream);
		
		try {
			// Parse failures are rethrown as SQLException, so callers handle one exception type
			// for both reading and parsing.
			return parser.getSchema();
		} catch (RecognitionException e) {
			throw new SQLException(CEWConstants.SCHEMA_PARSING_FAILURE + "\n" + e.getMessage());
		}
    }
	
	/**
	 * Creates a DbSchema and configures it with information from the string
	 */
	public CEWSchema getDbSchemaFromString(String str) throws SQLException {
		// Uses the same lexer and parser as the file path, but reads in-memory text, so no
		// IOException can occur.
		CharStream input = new ANTLRStringStream(str);
		CEWTableLexer lexer = new CEWTableLexer(input);
		TokenStream tokenStream = new CommonTokenStream(lexer);
		CEWTableParser parser = new CEWTableParser(tokenStream);
		
		try {
			return parser.getSchema();
		} catch (RecognitionException e) {
			throw new SQLException(CEWConstants.SCHEMA_PARSING_FAILURE + "\n" + e.getMessage());
		}
	}
}
