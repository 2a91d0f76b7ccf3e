package com.zenvazo.grandpool.viewmodel.group.participants
