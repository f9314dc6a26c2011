/*
 * Maps six mbridge_ attribute names to int values that rise by one in name order, from 2130969330
 * to 2130969335; as constant static finals, they are inlined into readers.
 */
package com.elrovik.animalcrushmatch;

public final class R$attr {
    
	public static final int mbridge_click = 2130969330;
    
	public static final int mbridge_data = 2130969331;
    
	public static final int mbridge_effect = 2130969332;
    
	public static final int mbridge_effect_strategy = 2130969333;
    
	public static final int mbridge_report = 2130969334;
    
	public static final int mbridge_strategy = 2130969335;
    
}
