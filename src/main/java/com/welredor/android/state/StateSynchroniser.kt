package com.welredor.android.state
