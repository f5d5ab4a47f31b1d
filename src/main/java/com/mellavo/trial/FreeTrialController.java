/*
 * Routes two trial actions, a message box and a watermark, through one switch whose selector is a
 * command code XORed with runtime key values. Each public entry point passes its fixed code with
 * the message and a Context. The matching case builds a TrialMsgBox or TrialWaterMark and wraps it
 * with a nested {message, context} array. It then hands that array, together with a name string,
 * to D.ii1i. The name comes from decodeChars for the message box and from TrialWaterMarkKeyFactory
 * for the watermark.
 */
package com.mellavo.trial;

import android.content.Context;
import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class FreeTrialController {

    public FreeTrialController() {
        super();
    }

    public static void callTrialMsgBox(String message, Context context) {
        dispatchTrialCommand(189595, message, context);
    }

    public static void callTrialWaterMark(String message, Context context) {
        dispatchTrialCommand(189579, message, context);
    }

    // Each output char is packed into two input chars (low byte, high byte), both masked with runtime keys.
    public static String decodeChars(char[] encoded) {
        char[] decoded = new char[encoded.length / 2];
        int key = D.jj1();
        // An odd-length input throws ArrayIndexOutOfBoundsException on the last pass, because
        // encoded[i + 1] is past the end.
        for (int i = 0; i < encoded.length; i += 2) {
            // For pair k = i/2, the low byte is XORed with byte k%4 of the key. For k = 5, 5%4*8 =
            // 8, so bits 8 to 15 of the key are used.
            char low = (char) (encoded[i] ^ key >> i / 2 % 4 * 8 & 0xff);
            char high = (char) ((encoded[i + 1] ^ VV.iIi[i / 2 % 4]) << 8);
            decoded[i / 2] = (char) (((high | low) ^ VV.ilI) & 0xffff);
        }
        return new String(decoded);
    }

    // The command code is mixed with runtime keys before selecting the action.
    public static Object dispatchTrialCommand(int command, Object... args) {
        String message;
        Context context;
        // The codes 189595 and 189579 differ only in the bit worth 16, and so do the two labels,
        // so a single key value sends each entry point to its own case. Any other result falls
        // through, and null is returned.
        switch (D.llj() ^ VV.Ijl ^ command) {
            case 48093204: // trial message box
                message =  (String)args[0];
                context = (Context) args[1];


                char[] encodedChars01 = {};

                Object[] argsMsgBox = new Object[2];
                TrialMsgBox dialog = new TrialMsgBox();
                argsMsgBox[0] = dialog;
                argsMsgBox[1] = new Object[] {message, context};

                String methodNameMsgBox = decodeChars(encodedChars01);
                D.ii1i(methodNameMsgBox, argsMsgBox);

                break;
            case 48093188: // trial watermark


                message =  (String)args[0];
                context = (Context) args[1];

                Object[] argsWatermark = new Object[2];
                TrialWaterMark waterMark = new TrialWaterMark();
                argsWatermark[0] = waterMark;
                Object[] param = {message, context};
                argsWatermark[1] = param;
                D.ii1i(new TrialWaterMarkKeyFactory().
                        createKey(), argsWatermark);
                break;
            default:
                break;

        }
        return null;
    }

}
