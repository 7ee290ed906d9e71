/*
 * The SQL that the driver takes: SELECT (with COUNT, SUM and NOW()), SHOW COLUMNS
 * and UPDATE. getQuery builds the query info of the whole statement; any token that
 * does not fit ends the parse with a RecognitionException.
 */
grammar CEWQuery;

@header {
package com.cisco.ewapi.sql.antlr;

import com.cisco.ewapi.sql.query.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
}

@lexer::header {
package com.cisco.ewapi.sql.antlr;
}

@members {
	// Fail fast on mismatched tokens instead of attempting recovery
	protected void mismatch(IntStream input, int ttype, BitSet follow)
		throws RecognitionException {
	    throw new MismatchedTokenException(ttype, input);
	}

	protected Object recoverFromMismatchedToken(IntStream input, int ttype, BitSet follow)
		throws RecognitionException {
	    throw new MismatchedTokenException(ttype, input);
	}

	public Object recoverFromMismatchedSet(IntStream input, RecognitionException e, BitSet follow)
		throws RecognitionException {
	    throw e;
	}
}

@rulecatch {
	catch (RecognitionException re) {
	    throw re;
	}
}

getQuery returns [ICEWQueryInfo info]
	: ( s=selectQuery { $info = $s.info; }
	  | c=showColumnsQuery { $info = $c.info; }
	  | u=updateQuery { $info = $u.info; }
	  ) EOF
	;

selectQuery returns [ICEWQueryInfo info]
	@init {
		List<String> columns = new ArrayList<String>();
		boolean distinct = false;
		String alias = null;
		int limit = 0;
		ICEWFilterNode filter = null;
	}
	: SELECT
	  ( COUNT '(' ( '*' { columns.add("*"); } | (DISTINCT { distinct = true; })? c=column { columns.add($c.name.toUpperCase()); } ) ')'
	    (AS a=ID { alias = $a.text.toUpperCase(); })?
	    FROM t=table (w=where { filter = $w.node; })?
	    { $info = new CEWSelectQueryInfo(ICEWQueryInfo.QueryType.QUERY_COUNT, columns, $t.filter, filter, alias, distinct, 0); }
	  | SUM '(' c=column ')' { columns.add($c.name.toUpperCase()); }
	    (AS a=ID { alias = $a.text.toUpperCase(); })?
	    FROM t=table (w=where { filter = $w.node; })?
	    { $info = new CEWSelectQueryInfo(ICEWQueryInfo.QueryType.QUERY_SUM, columns, $t.filter, filter, alias, false, 0); }
	  | NOW '(' ')' FROM t=table
	    { $info = new CEWSelectQueryInfo(ICEWQueryInfo.QueryType.QUERY_SELECT_NOW, columns, $t.filter, null, null, false, 0); }
	  | (DISTINCT { distinct = true; })?
	    ( '*' { columns.add("*"); }
	    | c=column { columns.add($c.name.toUpperCase()); } (',' c=column { columns.add($c.name.toUpperCase()); })*
	    )
	    FROM t=table (w=where { filter = $w.node; })? (LIMIT n=NUMBER { limit = Integer.parseInt($n.text); })?
	    { $info = new CEWSelectQueryInfo(ICEWQueryInfo.QueryType.QUERY_SELECT, columns, $t.filter, filter, null, distinct, limit); }
	  )
	;

showColumnsQuery returns [ICEWQueryInfo info]
	: SHOW COLUMNS FROM t=table { $info = new CEWShowColumnsQueryInfo($t.filter, null); }
	;

updateQuery returns [ICEWQueryInfo info]
	@init {
		Map<String, String> updates = new LinkedHashMap<String, String>();
		ICEWFilterNode filter = null;
	}
	: UPDATE t=table SET
	  c=column '=' v=value { updates.put($c.name, $v.val); }
	  (',' c=column '=' v=value { updates.put($c.name, $v.val); })*
	  (w=where { filter = $w.node; })?
	  { $info = new CEWUpdateQueryInfo($t.filter, updates, filter); }
	;

table returns [CEWTableFilter filter]
	: a=ID { $filter = new CEWTableFilter($a.text); }
	  ('.' b=ID { $filter = new CEWTableFilter($a.text + "." + $b.text); })?
	;

column returns [String name]
	: ID { $name = $ID.text; }
	;

where returns [ICEWFilterNode node]
	: WHERE c=condition { $node = $c.node; }
	;

// OR of ANDs: AND binds tighter.
condition returns [ICEWFilterNode node]
	: a=andCondition { $node = $a.node; }
	  (OR b=andCondition { $node = new CEWOrFilterNode($node, $b.node); })*
	;

andCondition returns [ICEWFilterNode node]
	: a=term { $node = $a.node; }
	  (AND b=term { $node = new CEWAndFilterNode($node, $b.node); })*
	;

term returns [ICEWFilterNode node]
	@init {
		List<String> values = new ArrayList<String>();
	}
	: '(' c=condition ')' { $node = $c.node; }
	| col=column
	  ( '=' v=value { $node = new CEWEqualsFilterNode($col.name, $v.val); }
	  | '!=' v=value { $node = new CEWNotEqualsFilterNode($col.name, $v.val); }
	  | '<' v=value { $node = new CEWLessThanFilterNode($col.name, $v.val); }
	  | '<=' v=value { $node = new CEWLessThanEqualsFilterNode($col.name, $v.val); }
	  | '>' v=value { $node = new CEWGreaterThanFilterNode($col.name, $v.val); }
	  | '>=' v=value { $node = new CEWGreaterThanEqualsFilterNode($col.name, $v.val); }
	  | IN '(' v=value { values.add($v.val); } (',' v=value { values.add($v.val); })* ')'
	    { $node = new CEWInFilterNode($col.name, values); }
	  )
	;

// A quoted text loses its quotes; a bare number or word stands as written.
value returns [String val]
	: STRING { $val = $STRING.text.substring(1, $STRING.text.length() - 1).replace("''", "'"); }
	| NUMBER { $val = $NUMBER.text; }
	| ID { $val = $ID.text; }
	;

SELECT : S E L E C T ;
DISTINCT : D I S T I N C T ;
FROM : F R O M ;
WHERE : W H E R E ;
LIMIT : L I M I T ;
COUNT : C O U N T ;
SUM : S U M ;
AS : A S ;
NOW : N O W ;
SHOW : S H O W ;
COLUMNS : C O L U M N S ;
UPDATE : U P D A T E ;
SET : S E T ;
AND : A N D ;
OR : O R ;
IN : I N ;

ID : (LETTER | '_') (LETTER | DIGIT | '_')* ;

NUMBER : DIGIT+ ('.' DIGIT+)? ;

STRING : '\'' (~'\'' | '\'\'')* '\'' ;

WS : (' ' | '\t' | '\r' | '\n')+ { $channel = HIDDEN; } ;

// Any other character is a token of its own, which no rule accepts.
ANY : . ;

fragment LETTER : 'a'..'z' | 'A'..'Z' ;
fragment DIGIT : '0'..'9' ;

fragment A : 'a' | 'A' ;
fragment C : 'c' | 'C' ;
fragment D : 'd' | 'D' ;
fragment E : 'e' | 'E' ;
fragment F : 'f' | 'F' ;
fragment H : 'h' | 'H' ;
fragment I : 'i' | 'I' ;
fragment L : 'l' | 'L' ;
fragment M : 'm' | 'M' ;
fragment N : 'n' | 'N' ;
fragment O : 'o' | 'O' ;
fragment P : 'p' | 'P' ;
fragment R : 'r' | 'R' ;
fragment S : 's' | 'S' ;
fragment T : 't' | 'T' ;
fragment U : 'u' | 'U' ;
fragment W : 'w' | 'W' ;
