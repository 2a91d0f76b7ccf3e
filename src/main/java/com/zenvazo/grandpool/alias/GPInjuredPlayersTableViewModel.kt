package com.zenvazo.grandpool.alias
