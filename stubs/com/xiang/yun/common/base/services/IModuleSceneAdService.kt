// Stand-in for the scene-ad SDK's service (the ad SDK is not rebuilt); the stub answers its own version name.
package com.xiang.yun.common.base.services

interface IModuleSceneAdService {
    fun getSDKVersionName(): String
}

class SceneAdServiceStub : IModuleSceneAdService {
    override fun getSDKVersionName() = "stub-1.0"
}
