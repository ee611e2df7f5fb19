/*
 * Lists payment organisations as constants, each carrying a fixed int code that value() returns.
 * The code is set once by the constructor and does not depend on the constant's position, so
 * anything stored or sent should use value() rather than ordinal(). No method maps a code back to
 * its constant; a caller that needs this has to scan values().
 */
package com.drarorex.util;

public enum PayOrganEnum {
	/**
	 * Every code in the list is distinct, so a match found by scanning values() is unambiguous.
	 * Codes are not in ascending order: these entries come before the Alipay ones, which have
	 * lower codes.
	 */
	ePayOrganPayPalUSD(20010502), // USD PayPal
	ePayOrganGooglePlay(20110502), // Google Play
	ePayOrganLanreVan(20210502),
	ePayOrganPayPalHKD(20010110), // HKD PayPal
	
	///////////////////////////////////////////////////////////////////////////////////
	//Alipay
	
	//BOCB2C
	ePayOrganAlipayBOCB2C(10010008),  
	//ICBCB2C  	 		   	 		
	ePayOrganAlipayICBCB2C(10010009),  
	// CMB   	 		   	 		
	ePayOrganAlipayCMB(10010010),  	 	
	// CCB   	 		   	 		
	ePayOrganAlipayCCB(10010011),  	 	
	// ABC   	 		   	 		
	ePayOrganAlipayABC(10010012),  	
	// SPDB   	 		   	 		
	ePayOrganAlipaySPDB(10010013),  	
	// CIB   	 		   	 		
	ePayOrganAlipayCIB(10010014),  	
	// GDB   	 		   	 		
	ePayOrganAlipayGDB(10010015),  	
	// CMBC   	 		   	 		
	ePayOrganAlipayCMBC(10010016),  	
	// CITIC   	 		   	 		
	ePayOrganAlipayCITIC(10010017),  	
	// HZCBB2C   	 		   	 		
	ePayOrganAlipayHZCBB2C(10010018), 
	// CEBBANK   	 		   	 		
	ePayOrganAlipayCEBBANK(10010019),
	// SHBANK 	 		   	 		
	ePayOrganAlipaySHBANK(10010020),
	// NBBANK 	 		   	 		
	ePayOrganAlipayNBBANK(10010021),
	// SPABANK  	 		   	 		
	ePayOrganAlipaySPABANK(10010022),
	// BJRCB   	 		   	 		
	ePayOrganAlipayBJRCB(10010023),
	// FDB  	 		   	 		
	ePayOrganAlipayFDB(10010024),
	// POSTGC  	 		   	 		
	ePayOrganAlipayPOSTGC(10010025),
	// COMM  	 		   	 		
	ePayOrganAlipayCOMM(10010028),
	// BJBANK 	 		   	 		
	ePayOrganAlipayBJBANK(10010029),
	// SHRCB   	 		   	 		
	ePayOrganAlipaySHRCB(10010030),
	/**
	 * The Alipay bank entries above jump from 10010025 to 10010028, so codes are not contiguous
	 * and cannot be computed from a position.
	 */
	ePayOrganAlipayDircetPay(10010110),
	ePayOrganAlipayMobileWebPay(10020001),
	ePayOrganAlipayScanCode(10030001),
	ePayOrganYeepayCMCC(30010001),
	ePayOrganYeepayUNICOM(30010002),
	ePayOrganYeepayTELECOM(30010003),
	ePayOrganYeepayJUNNET(30020001),
	//is ePayOrganShenZhouFuCMCC
	ePayOrganShenZhouFuCMCC(40010001),
	//is ePayOrganShenZhouFuUNICOM
	ePayOrganShenZhouFuUNICOM(40010002),
	//is ePayOrganShenZhouFuTELECOM
	ePayOrganShenZhouFuTELECOM(40010003),
	//is ePayOrganShenZhouFuJUNNET
	ePayOrganShenZhouFuJUNNET(40020001),
	//is ePayOrganShenZhouFuWECHART
	ePayOrganShenZhouFuWECHART(40030001),

	/**
	 * The BaoFu entries come in two runs of twenty with the same bank suffixes; names in the
	 * second run end in CD.
	 */
	ePayOrganBaoFuCMB(50010001),
	ePayOrganBaoFuICBC(50010002),
	ePayOrganBaoFuCCB(50010003),
	ePayOrganBaoFuSPDB(50010004),
	ePayOrganBaoFuABC(50010005),
	ePayOrganBaoFuCMBC(50010006),
	ePayOrganBaoFuCIB(50010007),
	ePayOrganBaoFuCOMM(50010008),
	ePayOrganBaoFuCEBBANK(50010009),
	ePayOrganBaoFuBOC(50010010),
	ePayOrganBaoFuBJBANK(50010011),
	ePayOrganBaoFuSPABANK(50010012),
	ePayOrganBaoFuGDB(50010013),
	ePayOrganBaoFuSHRCB(50010014),
	ePayOrganBaoFuPOSTGC(50010015),
	ePayOrganBaoFuCITIC(50010016),
	ePayOrganBaoFuHXB(50010017),
	ePayOrganBaoFuSHBANK(50010018),
	ePayOrganBaoFuBJRCB(50010019),
	ePayOrganBaoFuCUP(50010020),
	
	ePayOrganBaoFuCMBCD(50020001),
	ePayOrganBaoFuICBCCD(50020002),
	ePayOrganBaoFuCCBCD(50020003),
	ePayOrganBaoFuSPDBCD(50020004),
	ePayOrganBaoFuABCCD(50020005),
	ePayOrganBaoFuCMBCCD(50020006),
	ePayOrganBaoFuCIBCD(50020007),
	ePayOrganBaoFuCOMMCD(50020008),
	ePayOrganBaoFuCEBBANKCD(50020009),
	ePayOrganBaoFuBOCCD(50020010),
	ePayOrganBaoFuBJBANKCD(50020011),
	ePayOrganBaoFuSPABANKCD(50020012),
	ePayOrganBaoFuGDBCD(50020013),
	ePayOrganBaoFuSHRCBCD(50020014),
	ePayOrganBaoFuPOSTGCCD(50020015),
	ePayOrganBaoFuCITICCD(50020016),
	ePayOrganBaoFuHXBCD(50020017),
	ePayOrganBaoFuSHBANKCD(50020018),
	ePayOrganBaoFuBJRCBCD(50020019),
	ePayOrganBaoFuCUPCD(50020020),
	ePayOrganYeePayICBC(60010001),
	ePayOrganYeePayCMBCHINA(60010002),
	ePayOrganYeePayCCB(60010003),
	ePayOrganYeePayBOCO(60010004),
	ePayOrganYeePayCIB(60010005),
	ePayOrganYeePayCMBC(60010006),
	ePayOrganYeePayCEB(60010007),
	ePayOrganYeePayBOC(60010008),
	ePayOrganYeePayPINGANBANK(60010009),
	ePayOrganYeePayECITIC(60010010),
	ePayOrganYeePaySDB(60010011),
	ePayOrganYeePayGDB(60010012),
	ePayOrganYeePaySHB(60010013),
	ePayOrganYeePaySPDB(60010014),
	ePayOrganYeePayHXB(60010015),
	ePayOrganYeePayBCCB(60010016),
	ePayOrganYeePayABC(60010017),
	ePayOrganYeePayPOST(60010018),
	ePayOrganFastPayWechatMobile(70010001),
	
	ePayOrganTYPlatForm(90010001),
	ePayOrganTYCard(90020001),
	
	/**
	 * eOrderSourceMax holds Integer.MAX_VALUE, which is larger than every other code here, so it
	 * sorts last when constants are compared by value().
	 */
	eOrderSourceMax(Integer.MAX_VALUE);

	/**
	 * The initial 0 is always overwritten, since the only constructor assigns the value.
	 */
	private int value = 0;

	/**
	 * Enum constructors run only for the constants declared above; the private modifier is implied
	 * anyway.
	 */
	private PayOrganEnum(int value) {
		this.value = value;
	}

	/**
	 * Returns the code given to the constructor, for example 20110502 for ePayOrganGooglePlay.
	 */
	public int value() {
		return this.value;
	}

};
