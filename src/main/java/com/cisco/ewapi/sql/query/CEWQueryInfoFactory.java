/*
 * Turns a SQL string into a query-info object through the generated ANTLR lexer and parser, behind
 * a lazily created singleton. Each call builds its own lexer, token stream and parser, so the
 * shared instance holds no per-query state.
 */
package com.cisco.ewapi.sql.query;

import com.cisco.ewapi.sql.antlr.CEWQueryLexer;
import com.cisco.ewapi.sql.antlr.CEWQueryParser;
import com.cisco.ewapi.sql.util.CEWConstants;

import java.sql.SQLException;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CharStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.TokenStream;

public class CEWQueryInfoFactory {

	private static CEWQueryInfoFactory instance = null;

	private CEWQueryInfoFactory() {
		// nothing to do
	}

	/**
	 * synchronized keeps two threads that arrive at the same time from each creating an instance.
	 */
	public static synchronized CEWQueryInfoFactory getInstance() {
		if (null == instance) {
			instance = new CEWQueryInfoFactory();
		}
		return instance;
	}

	public ICEWQueryInfo extractQueryInfo(String sql) throws SQLException {
		CharStream stream = new ANTLRStringStream(sql);
		CEWQueryLexer lexer = new CEWQueryLexer(stream);
		TokenStream tokenStream = new CommonTokenStream(lexer);
		CEWQueryParser parser = new CEWQueryParser(tokenStream);

		try {
			return parser.getQuery();
		} catch (RecognitionException re) {
			throw new SQLException(CEWConstants.INVALID_SQL_QUERY_SYNTAX + sql);
		}
	}
}
