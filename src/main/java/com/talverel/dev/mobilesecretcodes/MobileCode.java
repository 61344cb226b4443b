/*
 * Plain holder for a code string and its number_quotes text; the constructor and setters store the
 * values as given.
 */
package com.talverel.dev.mobilesecretcodes;

public class MobileCode
{
	String	number;
	String number_quotes;

	public MobileCode(String number, String number_quotes)
	{
		super();
		this.number = number;
		this.number_quotes = number_quotes;
	}

	public String getNumber()
	{
		return number;
	}

	public void setNumber(String number)
	{
		this.number = number;
	}

	public String getNumber_quotes() {
		return number_quotes;
	}

	public void setNumber_quotes(String number_quotes) {
		this.number_quotes = number_quotes;
	}
}
