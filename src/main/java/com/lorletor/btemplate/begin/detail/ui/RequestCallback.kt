/*
 * Implements HttpRequest.HttpCallback by writing a fixed DebugLog2.e message on success and on
 * failure; it reads neither the response nor the exception.
 */
package com.lorletor.btemplate.begin.detail.ui

import okhttp3.Response
import http.HttpRequest
import logging.DebugLog2
import java.io.IOException

class RequestCallback
	: HttpRequest.HttpCallback {
	override fun onSuccess(response: Response?) {
		DebugLog2.e("zhangsan","\u6210\u529f")

	}

	override fun onFailure(e: IOException?) {

		DebugLog2.e("zhangsan","\u5931\u8d25")
	}
}
