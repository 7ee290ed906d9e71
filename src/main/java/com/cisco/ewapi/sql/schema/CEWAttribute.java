package com.cisco.ewapi.sql.schema;

/*****************************************************************************
 NAME:         CEWAttribute
DESCRIPTION:  Represents an EnergyWise Attribute

 ******************************************************************************/
public class CEWAttribute {
	/**
	 * Permission flags start false and are set only by letters in the permissions string.
	 * filterable alone starts true, and only the letter 'x' clears it.
	 */
	private final String			  name;
    private final String 			  supportedMapiOp;
	private final String 			  attrType;
    private final String			  dataType;
	private boolean 				  readable;
	private boolean 				  writable; 
	private boolean 				  summable; 
	private boolean 				  qualifyable;
    private final int                 size;
    private boolean                   filterable = true;

    /****************************************************************************
     * NAME:        CEWAttribute
     *
     * DESCRIPTION: Constructs an attribute whose permissions are taken from the
     * permissions string
     * 
     * INPUTS:
     *   - name (String)  - The attribute name
     *   - dataType (String) - The attribute data type
     *   - size (int) - The attribute data size (in the case of a VARCHAR)
     *   - perms (String) - the permissions string ("ops|mapiOp|attrType" or "ops|attrType")
     * 
     * RETURNS: none
     * 
     * NOTES: none
     ****************************************************************************/
	public CEWAttribute(String name, String dataType, int size, String perms) {
		
		this.name = name;
		this.size = size;
        this.dataType = dataType;

		// Splits on a literal '|', because the regex metacharacter must be escaped. For example,
		// "rw|=|CONFIG" gives three tokens and "r|CONFIG" gives two. Trailing empty tokens are
		// dropped, so "r|" or a string with no '|' leaves one token, and tokens[1] below then
		// throws ArrayIndexOutOfBoundsException.
		String[] tokens = perms.trim().split("\\|");
				
		// The three-token form is letters, then MAPI operator, then attribute type. Any tokens
		// after the third are ignored.
		if (tokens.length > 2) {
			String specialProperties = tokens[0];
			supportedMapiOp = tokens[1];
			attrType = tokens[2];
			
			// Letters may come in any order, repeats have no further effect, and unknown letters
			// are ignored. For example, "rsx" gives readable, summable and not filterable.
			for (int i = 0; i < specialProperties.length(); i++) {
				char ch = specialProperties.charAt(i);
				
				switch(ch) {
				case 'r':
					readable = true;
					break;
				case 'x':
					filterable = false;
					break;
				case 's':
					summable = true;
					break;
				case 'q':
					qualifyable = true;
					break;
				case 'w':
					writable = true;
					break;
				default:
				}
		     }
		} else {
			String specialProperties = tokens[0];
			// The two-token form carries no MAPI operator. getSupportedMapiOp then returns null,
			// and CEWSchema rejects the column in an UPDATE's WHERE clause.
			supportedMapiOp = null;
			attrType = tokens[1];
			
			// Uses the same letter rules as the three-token form above.
			for (int i = 0; i < specialProperties.length(); i++) {
				char ch = specialProperties.charAt(i);
				
				switch(ch) {
				case 'r':
					readable = true;
					break;
				case 'x':
					filterable = false;
					break;
				case 's':
					summable = true;
					break;
				case 'q':
					qualifyable = true;
					break;
				case 'w':
					writable = true;
					break;
				default:
				}
		     }
				
		}
    }
	
	/****************************************************************************
     * NAME:        canBeRead
     *
     * DESCRIPTION: Whether the column is readable
     * 
     * INPUTS: none
     * 
     * RETURNS: boolean
     * 
     * NOTES: none
     ****************************************************************************/	
    public boolean canBeRead() { return readable; } 
    
    /****************************************************************************
     * NAME:        canBeWritten
     *
     * DESCRIPTION: Whether the column is writable
     * 
     * INPUTS: none
     * 
     * RETURNS: boolean
     * 
     * NOTES: none
     ****************************************************************************/
    public boolean canBeWritten() { return writable; } 
    
    /****************************************************************************
     * NAME:        canBeSummed
     *
     * DESCRIPTION: Whether the column field can be used as part of a sum operation
     * 
     * INPUTS: none
     * 
     * RETURNS: boolean
     * 
     * NOTES: none
     ****************************************************************************/
    public boolean canBeSummed() { return summable; } 
    
    /****************************************************************************
     * NAME:        canBeFiltered
     *
     * DESCRIPTION: Whether the column can be included in the SQL WHERE clause as
     * the target of a filter expression
     * 
     * INPUTS: none
     * 
     * RETURNS: boolean
     * 
     * NOTES: none
     ****************************************************************************/
    public boolean canBeFiltered() { return filterable; } 
    
    /****************************************************************************
     * NAME:        canBeQualified
     *
     * DESCRIPTION: Whether the column has the qualify ('q') permission
     * 
     * INPUTS: none
     * 
     * RETURNS: boolean
     * 
     * NOTES: none
     ****************************************************************************/
    public boolean canBeQualified() { return qualifyable; } 
    
    /****************************************************************************
     * NAME:        getName
     *
     * DESCRIPTION: Returns the column name
     * 
     * INPUTS: none
     * 
     * RETURNS: String
     * 
     * NOTES: none
     ****************************************************************************/
	public String getName() { return name; }
	
	/****************************************************************************
     * NAME:        getAttrType
     *
     * DESCRIPTION: Returns the attribute type taken from the permissions string
     * 
     * INPUTS: none
     * 
     * RETURNS: String
     * 
     * NOTES: none
     ****************************************************************************/
	public String getAttrType() { return attrType; }

    /****************************************************************************
     * NAME:        getSize
     *
     * DESCRIPTION: Returns the attribute data size (in the case of a VARCHAR)
     * 
     * INPUTS: none
     * 
     * RETURNS: int
     * 
     * NOTES: none
     ****************************************************************************/
	public int getSize() { return size; }

    /****************************************************************************
     * NAME:        getSupportedMapiOp
     *
     * DESCRIPTION: Return the supported MAPI filter expression
     * 
     * INPUTS: none
     * 
     * RETURNS: String
     * 
     * NOTES: none
     ****************************************************************************/
    public String getSupportedMapiOp() { return supportedMapiOp; }

    /****************************************************************************
     * NAME:        getDataType
     *
     * DESCRIPTION: Return the attribute data type
     * 
     * INPUTS: none
     * 
     * RETURNS: String
     * 
     * NOTES: none
     ****************************************************************************/
    public String getDataType() { return dataType; }
}
