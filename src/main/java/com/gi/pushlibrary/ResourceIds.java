package com.gi.pushlibrary;

// Valores de los ids de recursos del proyecto Pushlibrary
public final class ResourceIds {
	
	public static final class LayoutIds{
		public static final int layoutIdFirst = 2130903045;
		public static final int layoutIdSecond = 2130903054;
	}
	
	public static final class DimenIds{
		public static final int dimenIdFirst = 2131099649;
	}
	
	public static final class ValueIds{
		public static final int valueIdFirst = 2131427353;
		public static final int valueIdSecond = 2131427355;
		public static final int valueIdThird= 2131427356;
	}
	
	
}
