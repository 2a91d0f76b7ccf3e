/*
 * Holds one position's channel range, channel list and default channel, with -1 and null marking
 * unset values.
 */
package com.ZaldeNex.FDLivePlayerLib;

//======================================================================
/// 座席表情報クラス
//----------------------------------------------------------------------
class PositionInfo {
	public String position;
	public int min_channel;
	public int max_channel;
	public int[] channels;
	public int def_channel;

	public PositionInfo(){
	    position = null;
	    min_channel = -1;
	    max_channel = -1;
	    channels = null;
	    def_channel = -1;
	}
	/**
	 * Clones channels so the copy can be changed without affecting org. A null org throws
	 * NullPointerException.
	 */
	public PositionInfo(PositionInfo org){
	    position = org.position;
	    min_channel = org.min_channel;
	    max_channel = org.max_channel;
	    channels = org.channels != null ? org.channels.clone() : null;
	    def_channel = org.def_channel;
	}
}
