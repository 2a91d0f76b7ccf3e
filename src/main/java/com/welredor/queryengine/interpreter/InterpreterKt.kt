package com.welredor.queryengine.interpreter
