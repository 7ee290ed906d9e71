/*
 * Lexer in front of the checked-in CEWTableParser. The token types come from
 * CEWTable.tokens, so they are the parser's own.
 *
 * Table names are upper case (MEMBERS); column names start with a lower-case
 * letter (cewEntName). A column's permissions stand in the block comment after it.
 */
lexer grammar CEWTableLexer;

options {
    tokenVocab = CEWTable;
}

@header {
package com.cisco.ewapi.sql.antlr;
}

T__12 : '(' ;
T__13 : ')' ;
T__14 : ',' ;
T__15 : ';' ;
T__16 : 'CREATE' ;
T__17 : 'TABLE' ;

DATATYPE : 'INT' | 'VARCHAR' ;

TABLE : 'A'..'Z' ('A'..'Z' | DIGIT | '_')* ;

COL : 'a'..'z' (LETTER | DIGIT | '_')* ;

NUMBER : DIGIT+ ;

// The token text is what stands between the delimiters.
COMMENT
    : '/*' ( options {greedy=false;} : . )* '*/'
      { setText(getText().substring(2, getText().length() - 2)); }
    ;

WS : (' ' | '\t' | '\r' | '\n')+ { $channel = HIDDEN; } ;

fragment LETTER : 'a'..'z' | 'A'..'Z' ;

fragment DIGIT : '0'..'9' ;
