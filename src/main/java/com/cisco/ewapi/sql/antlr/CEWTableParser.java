/*
 * Parses a sequence of CREATE TABLE statements into a CEWSchema by recursive descent over an ANTLR
 * token stream. getSchema loops over createTable, which reads the table name and hands off to
 * columns; columns calls column once per column definition, and column calls datasize when a
 * parenthesised size follows the type. Each rule returns the object it built to its caller. Each
 * pushFollow / state._fsp-- pair keeps the shared follow stack balanced around a sub-rule call.
 * Recognition errors are never recovered from: they propagate out of getSchema, so one malformed
 * statement fails the whole parse.
 */
package com.cisco.ewapi.sql.antlr;

import com.cisco.ewapi.sql.schema.CEWAttribute;
import com.cisco.ewapi.sql.schema.CEWSchema;
import com.cisco.ewapi.sql.schema.CEWTable;

import java.util.HashMap;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.IntStream;
import org.antlr.runtime.MismatchedTokenException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

public class CEWTableParser extends Parser {
    /**
     * Indexed by token type: the entries at 12 to 17 are the literal tokens behind T__12 to T__17,
     * so 16 is 'CREATE', 17 is 'TABLE', 12 and 13 are the parentheses, 14 the comma and 15 the
     * semicolon.
     */
    public static final String[] tokenNames = new String[] {
        "<invalid>", "<EOR>", "<DOWN>", "<UP>", "COL", "COMMENT", "DATATYPE", "DIGIT", "LETTER", "NUMBER", "TABLE", "WS", "'('", "')'", "','", "';'", "'CREATE'", "'TABLE'"
    };
    public static final int EOF=-1;
    public static final int T__12=12;
    public static final int T__13=13;
    public static final int T__14=14;
    public static final int T__15=15;
    public static final int T__16=16;
    public static final int T__17=17;
    /**
     * Token types of the named lexer tokens; each value equals the position of the same name in
     * tokenNames.
     */
    public static final int COL=4;
    public static final int COMMENT=5;
    public static final int DATATYPE=6;
    public static final int DIGIT=7;
    public static final int LETTER=8;
    public static final int NUMBER=9;
    public static final int TABLE=10;
    public static final int WS=11;

    public Parser[] getDelegates() {
        return new Parser[] {};
    }

    /**
     * Starts with a fresh RecognizerSharedState; the two-argument form lets a caller share
     * follow-stack and error state with another recognizer.
     */
    public CEWTableParser(TokenStream input) {
        this(input, new RecognizerSharedState());
    }
    public CEWTableParser(TokenStream input, RecognizerSharedState state) {
        super(input, state);
    }

    public String[] getTokenNames() { return CEWTableParser.tokenNames; }
    public String getGrammarFileName() { return "/home/builder/toolkit_beta_1.2.8.1/src/java/com/cisco/ewapi/sql/antlr/CEWTable.g"; }


	// Fail fast on mismatched tokens instead of attempting recovery
	protected void mismatch(IntStream input, int ttype, BitSet follow)
		throws RecognitionException {
	    throw new MismatchedTokenException(ttype, input);
	}
	
	/**
	 * Rethrows instead of trying to recover from a token outside an expected set, so set
	 * mismatches abort the parse just as single-token mismatches do in mismatch.
	 */
	public Object recoverFromMismatchedSet(IntStream input, RecognitionException e, BitSet follow) throws RecognitionException {
	    throw e;
	}


    // $ANTLR start "getSchema"
    public final CEWSchema getSchema() throws RecognitionException {
        CEWSchema schema = null;

        CEWTable createTable1 = null;


        try {
            {

            		        schema = new CEWSchema();
            		    
            // one or more CREATE TABLE statements
            int cnt1=0;
            loop1:
            do {
                int alt1=2;
                // Only a leading 'CREATE' token (type 16) starts another statement; any other
                // token ends the loop and is then checked against the at-least-one rule below.
                int LA1_0 = input.LA(1);

                if ( (LA1_0==16) ) {
                    alt1=1;
                }


                switch (alt1) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_createTable_in_getSchema100);
            	    createTable1=createTable();

            	    // Pops the follow set pushed before the call; pushFollow and this decrement
            	    // must stay paired or the shared follow stack drifts for every later rule.
            	    state._fsp--;


            	                // Tables are keyed by the name CEWTable reports; what a repeated
            	                // table name does is left to CEWSchema.addTable.
            	                schema.addTable(createTable1.getName(), createTable1);
            	            

            	    }
            	    break;

            	default :
            	    // Zero statements, such as an empty stream, throw EarlyExitException; after at
            	    // least one statement, a non-CREATE token just leaves the loop.
            	    if ( cnt1 >= 1 ) break loop1;
                        EarlyExitException eee =
                            new EarlyExitException(1, input);
                        throw eee;
                }
                cnt1++;
            } while (true);


            		        // Requiring EOF rejects trailing input: anything after the last ';'
            		        // that is not 'CREATE' fails here with a MismatchedTokenException.
            		        match(input,EOF,FOLLOW_EOF_in_getSchema111); 
            		    

            }
        }
        catch (RecognitionException re) {
            // Rethrown unchanged, so the caller receives the exact recognition error.
            throw re;
        }
        return schema;
    }
    // $ANTLR end "getSchema"


    // $ANTLR start "createTable"
    public final CEWTable createTable() throws RecognitionException {
        CEWTable table = null;

        Token tableName=null;
        HashMap<String, CEWAttribute> columns2 = null;


        try {
            {
            // Expects 'CREATE', 'TABLE', the TABLE-type name token and '(' in that order, throwing
            // at the first deviation. Example: 'CREATE' 'TABLE' TABLE '(' COL DATATYPE '(' NUMBER
            // ')' ',' COL DATATYPE ')' ';' yields a table with two columns, the first sized by
            // NUMBER and the second with size 0.
            match(input,16,FOLLOW_16_in_createTable136); 
            match(input,17,FOLLOW_17_in_createTable138); 
            tableName=(Token)match(input,TABLE,FOLLOW_TABLE_in_createTable140); 
            match(input,12,FOLLOW_12_in_createTable151); 
            pushFollow(FOLLOW_columns_in_createTable157);
            columns2=columns();

            state._fsp--;


            		        match(input,13,FOLLOW_13_in_createTable159); 
            		        match(input,15,FOLLOW_15_in_createTable161); 
            		        // The table name keeps the token's original case, unlike the column
            		        // keys built in columns.
            		        table = new CEWTable((tableName!=null?tableName.getText():null), columns2);
            		    

            }
        }
        catch (RecognitionException re) {
            throw re;
        }
        return table;
    }
    // $ANTLR end "createTable"


    // $ANTLR start "columns"
    public final HashMap<String, CEWAttribute> columns() throws RecognitionException {
        HashMap<String, CEWAttribute> columns = null;

        CEWAttribute column3 = null;

        CEWAttribute column4 = null;


        try {
            {

            		        // The first column is mandatory, so columns never returns an empty
            		        // map.
            		        columns = new HashMap<String, CEWAttribute>();
            		    
            pushFollow(FOLLOW_column_in_columns204);
            column3=column();

            state._fsp--;


            		            // Keys are upper-cased, so names that differ only in case collide
            		            // and the later definition replaces the earlier one, e.g. id
            		            // followed by ID leaves a single entry under ID.
            		            columns.put(column3.getName().toUpperCase(), column3);
            		        
            // further columns, keyed by upper-case column name
            loop2:
            do {
                int alt2=2;
                int LA2_0 = input.LA(1);

                // Another column starts only at a COL token; ')' or anything else ends the list
                // and is left for createTable to match.
                if ( (LA2_0==COL) ) {
                    alt2=1;
                }


                switch (alt2) {
            	case 1 :
            	    {

            	    	        pushFollow(FOLLOW_column_in_columns223);
            	    	        column4=column();

            	    	        state._fsp--;


            	    	            columns.put(column4.getName().toUpperCase(), column4);
            	    	        

            	    }
            	    break;

            	default :
            	    break loop2;
                }
            } while (true);


            }
        }
        catch (RecognitionException re) {
            throw re;
        }
        return columns;
    }
    // $ANTLR end "columns"


    // $ANTLR start "column"
    public final CEWAttribute column() throws RecognitionException {
        CEWAttribute attribute = null;

        Token colName=null;
        Token type=null;
        Token com=null;
        int datasize5 = 0;

        // Stays 0 when no size is given, so CEWAttribute receives 0 for unsized types.
        int dsize = 0;
        try {
            {

                // A column is COL DATATYPE, then an optional '(' NUMBER ')', an optional ',' and
                // an optional COMMENT, each chosen by one token of lookahead.
                colName = (Token)match(input,COL,FOLLOW_COL_in_column257); 
                type = (Token)match(input,DATATYPE,FOLLOW_DATATYPE_in_column259); 
            // optional "(size)"
            int alt3=2;
            int LA3_0 = input.LA(1);

            // A '(' right after the type is always taken as the start of a size.
            if ( (LA3_0==12) ) {
                alt3=1;
            }
            switch (alt3) {
                case 1 :
                    {
                    pushFollow(FOLLOW_datasize_in_column265);
                    datasize5=datasize();

                    state._fsp--;

                    dsize=datasize5;

                    }
                    break;

            }

            // optional trailing ','
            int alt4=2;
            int LA4_0 = input.LA(1);

            // The comma is optional and not required between columns: COL DATATYPE COL DATATYPE
            // parses as two columns, and a comma just before ')' is accepted as well.
            if ( (LA4_0==14) ) {
                alt4=1;
            }
            switch (alt4) {
                case 1 :
                    {
                    match(input,14,FOLLOW_14_in_column268); 

                    }
                    break;

            }

            // optional comment
            int alt5=2;
            int LA5_0 = input.LA(1);

            // A comment is recognised only after the size and comma, so COL DATATYPE COMMENT ','
            // leaves the ',' unconsumed and createTable then fails expecting ')'.
            if ( (LA5_0==COMMENT) ) {
                alt5=1;
            }
            switch (alt5) {
                case 1 :
                    {
                    com=(Token)match(input,COMMENT,FOLLOW_COMMENT_in_column271); 

                    }
                    break;

            }


                    // com is null when no COMMENT token was present, so the attribute then gets a
                    // null comment.
                    attribute = new CEWAttribute((colName!=null?colName.getText():null), (type!=null?type.getText():null), dsize, (com!=null?com.getText():null));

            }
        }
        catch (RecognitionException re) {
            throw re;
        }
        return attribute;
    }
    // $ANTLR end "column"


    // $ANTLR start "datasize"
    public final int datasize() throws RecognitionException {
        int ds = 0;

        Token NUMBER6=null;

        try {
            {
            match(input,12,FOLLOW_12_in_datasize315); 
            NUMBER6=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_datasize317); 
            match(input,13,FOLLOW_13_in_datasize319); 

                    // The NUMBER text is parsed as a decimal int; a value beyond int range makes
                    // Integer.parseInt throw NumberFormatException, which the RecognitionException
                    // handler below does not catch.
                    ds = Integer.parseInt((NUMBER6!=null?NUMBER6.getText():null));

            }
        }
        catch (RecognitionException re) {
            throw re;
        }
        return ds;
    }
    // $ANTLR end "datasize"


    public static final BitSet FOLLOW_createTable_in_getSchema100 = new BitSet(new long[]{0x0000000000010000L});
    /**
     * Follow sets passed to match and pushFollow, one per token or rule reference, each named
     * after the element and the rule that contains it.
     */
    public static final BitSet FOLLOW_EOF_in_getSchema111 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_16_in_createTable136 = new BitSet(new long[]{0x0000000000020000L});
    public static final BitSet FOLLOW_17_in_createTable138 = new BitSet(new long[]{0x0000000000000400L});
    public static final BitSet FOLLOW_TABLE_in_createTable140 = new BitSet(new long[]{0x0000000000001000L});
    public static final BitSet FOLLOW_12_in_createTable151 = new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_columns_in_createTable157 = new BitSet(new long[]{0x0000000000002000L});
    public static final BitSet FOLLOW_13_in_createTable159 = new BitSet(new long[]{0x0000000000008000L});
    public static final BitSet FOLLOW_15_in_createTable161 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_column_in_columns204 = new BitSet(new long[]{0x0000000000000012L});
    public static final BitSet FOLLOW_column_in_columns223 = new BitSet(new long[]{0x0000000000000012L});
    public static final BitSet FOLLOW_COL_in_column257 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_DATATYPE_in_column259 = new BitSet(new long[]{0x0000000000005022L});
    public static final BitSet FOLLOW_datasize_in_column265 = new BitSet(new long[]{0x0000000000004022L});
    public static final BitSet FOLLOW_14_in_column268 = new BitSet(new long[]{0x0000000000000022L});
    public static final BitSet FOLLOW_COMMENT_in_column271 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_12_in_datasize315 = new BitSet(new long[]{0x0000000000000200L});
    public static final BitSet FOLLOW_NUMBER_in_datasize317 = new BitSet(new long[]{0x0000000000002000L});
    public static final BitSet FOLLOW_13_in_datasize319 = new BitSet(new long[]{0x0000000000000002L});

}
