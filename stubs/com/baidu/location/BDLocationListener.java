// Stand-in for the location SDK's listener (BDLocationListener): what LocationClient reports to.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
