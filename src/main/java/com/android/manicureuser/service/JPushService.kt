/*
 * Subclasses the JPush common service and adds no behaviour of its own.
 */
package com.android.manicureuser.service

import cn.jpush.android.service.JCommonService

class JPushService : JCommonService(){
}
