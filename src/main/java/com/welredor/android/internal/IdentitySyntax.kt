package com.welredor.android.internal
