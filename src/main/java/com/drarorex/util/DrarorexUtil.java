/*
 * Loads drarorex_developerInfo.xml from the app assets with a DOM parser and returns the
 * attributes of its first channel element. A read or parse failure is logged and gives a null
 * result, so callers must handle null as well as a missing attribute.
 */
package com.drarorex.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DrarorexUtil {

    private static final String TAG = "UEmaUtil";

    /**
     * Reads the attributes of the first "channel" element in assets/drarorex_developerInfo.xml
     * @param context
     * @return the attributes, or null on error
     */
    public static NamedNodeMap readConfigXml(Context context) {
        NamedNodeMap map = null;
        // try-with-resources closes the asset stream on every path, including after a parse error.
        try (InputStream inputStream = context.getAssets().open("drarorex_developerInfo.xml")) {
            //dom parsing
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = null;
            try {
                builder = factory.newDocumentBuilder();
            } catch (ParserConfigurationException e) {
                JumpwsSDkLoger.d(TAG , "readConfigXml factory\u521b\u5efa\u5931\u8d25");
                e.printStackTrace();
            }
            try {
                Document doc = builder.parse(inputStream);
                Element rootElement = doc.getDocumentElement();
                NodeList channels     = rootElement.getElementsByTagName("channel");                    
                // getElementsByTagName searches all descendants in document order, so this is the
                // first channel anywhere under the root; item(0) is null when there is none.
                Node channelNode  = channels.item(0);
                map  = channelNode == null ? null : channelNode.getAttributes();
            } catch (SAXException e) {
                // A malformed file lands here; the error is logged and map stays null.
                JumpwsSDkLoger.e("DRAROREXUtil", "\u89e3\u6790developerInfo.xml\u5931\u8d25" + e.getMessage());
            }
        } catch (IOException e) {
            // A missing asset surfaces here as an IOException and leaves map null.
            JumpwsSDkLoger.e("DRAROREXUtil", "\u8bfb\u53d6developerInfo\u51fa\u9519\uff01\uff01\uff01" + e.getMessage());
        }
        return map;
    }
}
