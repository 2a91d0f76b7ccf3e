package com.welredor.android.internal.errorreporting

import com.welredor.android.internal.errorreporting.api.model.ErrorReportBody
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity

/**
 * The stored stack trace is one string split into lines on "\n"; a null trace stays null.
 */
internal fun ErrorEntity.toErrorReportBody(): ErrorReportBody {
    return ErrorReportBody(
        platform,
        sdkVersion,
        qlRuntimeVersion,
        welredorJavascriptVersion,
        timeStamp,
        userId,
        errorMessage,
        stackTrace?.split("\n"),
        additionDetails,
        hostApp,
        device
    )
}
