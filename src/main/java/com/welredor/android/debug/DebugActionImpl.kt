package com.welredor.android.debug
