/*
 * Each constant writes its own wire text, so three_g becomes 3g.
 */
package com.fyber.user;

@Deprecated
public enum ConnectionType2
{
	wifi("wifi"),
	three_g("3g");
	
	public final String value;

	private ConnectionType2(final String value)
	{
		this.value = value;
	}
	
	@Override
	public String toString()
	{
		return this.value;
	}
}
