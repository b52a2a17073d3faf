// Stand-in for the SMS billing SDK's list of pay ways (EgameFeeChannel): the one it has here.
package com.branovex.webfee;

public enum EgameFeeChannel {
	SMS
}
