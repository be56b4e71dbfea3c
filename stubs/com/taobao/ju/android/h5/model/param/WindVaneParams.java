/*
 * Stand-in for the Ju host's web page parameters (com.taobao.ju.android.h5.model.param.WindVaneParams):
 * the URL that JuWindVaneFragment opens.
 */
package com.taobao.ju.android.h5.model.param;

public class WindVaneParams {
    public String url;
}
