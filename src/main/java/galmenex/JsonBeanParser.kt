package galmenex

import com.blankj.utilcode.util.o000OOo
import com.ixtefen.aa.bean.ApiResult
import com.ixtefen.aa.bean.ImageBean
import com.ixtefen.app.bean.other.Article
import com.ixtefen.app.bean.other.Batch
import com.ixtefen.app.bean.other.Catalog
import com.ixtefen.app.bean.other.History
import com.ixtefen.app.bean.other.Metrics
import com.ixtefen.app.bean.other.Record
import com.ixtefen.app.bean.other.Response2
import com.ixtefen.app.bean.other.Snippet
import com.ixtefen.app.bean.other.Stats
import com.ixtefen.app.bean.other.Stats2
import com.ixtefen.app.bean.update.UpdateGroup
import com.ixtefen.app.bean.update.UpdateInfo
import com.ixtefen.app.bean.update.UpdateItem
import com.ixtefen.app.bean.update.UpdatePackage
import com.ixtefen.data.bean.net.AccountBean
import com.ixtefen.data.bean.net.AdReward
import com.ixtefen.data.bean.net.AddressList
import com.ixtefen.data.bean.net.AmountSummary
import com.ixtefen.data.bean.net.BalanceBean
import com.ixtefen.data.bean.net.CounterBean
import com.ixtefen.data.bean.net.Discount
import com.ixtefen.data.bean.net.EmptyBean
import com.ixtefen.data.bean.net.FlagSink
import com.ixtefen.data.bean.net.InfoBean
import com.ixtefen.data.bean.net.ItemListHolder
import com.ixtefen.data.bean.net.MetricsSummary
import com.ixtefen.data.bean.net.NoopCallbacks
import com.ixtefen.data.bean.net.OrderGroup
import com.ixtefen.data.bean.net.PriceInfo
import com.ixtefen.data.bean.net.ProductCatalog
import com.ixtefen.data.bean.net.ProductOrder
import com.ixtefen.data.bean.net.RateStats
import com.ixtefen.data.bean.net.SensorReading
import com.ixtefen.data.bean.net.StatsEntry
import com.ixtefen.data.bean.net.StatsRecorder
import com.ixtefen.data.bean.net.StatsSnapshot
import com.ixtefen.data.bean.net.StatsSummary
import com.ixtefen.data.bean.net.TextPair
import com.ixtefen.data.bean.net.TrackingRecord
import decoder.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * JSON 数据解析器
 * @Desc JSON 转 JavaBean 工具类
 */
object JsonBeanParser {

    fun parseMediaList(`object`: String?): OrderGroup {
        var groupBean: OrderGroup
        try {
            val obj = JSONObject(`object`)
            val jsonArray = obj.getJsonArray(StringDecoder.decode("", ""), JSONArray())
            val tmp: ArrayList<OrderGroup.GroupItem> = ArrayList()
            if (jsonArray.length() > 0) {
                var i = 0
                while (i < jsonArray.length()) {
                    val itemOject = jsonArray.getJSONObject(i)
                    val bean = OrderGroup.GroupItem()

                    bean.code = itemOject.getString(StringDecoder.decode("", ""), "")
                    bean.title = itemOject.getString(StringDecoder.decode("", ""), "")
                    bean.subtitle = itemOject.getString(StringDecoder.decode("", ""), "")
                    bean.detail = itemOject.getString(StringDecoder.decode("", ""), "")
                    bean.rank = itemOject.getInt(StringDecoder.decode("", ""), 0)

                    val options = itemOject.getJsonArray(StringDecoder.decode("", ""), JSONArray())
                    val arrTemp: ArrayList<String> = ArrayList()
                    if (options.length() > 0) {
                        for (j in 0 until options.length()) {
                            arrTemp.add(options.getString(j))
                        }
                    }
                    bean.options = arrTemp
                    tmp.add(bean)
                    i++
                }
            }
            groupBean = OrderGroup()
            groupBean.items = tmp
        } catch (e: JSONException) {
            groupBean = OrderGroup()
        }
        return groupBean
    }

    fun parseAccountBean(`object`: String?): AdReward {
        val bean = AdReward()
        try {
            val likeOject = JSONObject(`object`)
            bean.score = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.bonus = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.weight = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.cpm = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.cpc = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.ctr = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.impressions = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.clicks = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.adUnit = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.expireAt = likeOject.getLong(StringDecoder.decode("", ""), 0)
            bean.title = likeOject.getString(StringDecoder.decode("", ""), "")
        } catch (e: JSONException) {
        }
        return bean
    }

    fun parseEmptyBean(`object`: String?): EmptyBean {
        val bean = EmptyBean()
        try {
            val likeOject = JSONObject(`object`)
            val data = likeOject.getString(StringDecoder.decode("", ""), "")
        } catch (e: JSONException) {
        }
        return bean
    }

    fun parseIntArr(`object`: String?): ProductOrder {
        val beanTemp = ProductOrder()
        try {
            val itemOject = JSONObject(`object`)

            beanTemp.index = itemOject.getInt(StringDecoder.decode("", ""), 0)
            beanTemp.price = itemOject.getDouble(StringDecoder.decode("", ""), 0.0)
            beanTemp.discount = itemOject.getDouble(StringDecoder.decode("", ""), 0.0)
            beanTemp.level = itemOject.getInt(StringDecoder.decode("", ""), 0)
            beanTemp.count = itemOject.getInt(StringDecoder.decode("", ""), 0)
            beanTemp.type = itemOject.getInt(StringDecoder.decode("", ""), 0)
            beanTemp.status = itemOject.getInt(StringDecoder.decode("", ""), 0)
            beanTemp.label = itemOject.getString(StringDecoder.decode("", ""), "")

            beanTemp.baseFee = itemOject.getDouble(StringDecoder.decode("", ""), 0.0)
            beanTemp.extra = itemOject.getDouble(StringDecoder.decode("", ""), 0.0)
            beanTemp.priceMode = itemOject.getInt(StringDecoder.decode("", ""), 0)
            beanTemp.unit = itemOject.getString(StringDecoder.decode("", ""), "")
            beanTemp.desc = itemOject.getString(StringDecoder.decode("", ""), "")
            beanTemp.fixFlag = itemOject.getInt(StringDecoder.decode("", ""), 0)
            beanTemp.quantity = itemOject.getInt(StringDecoder.decode("", ""), 0)
            beanTemp.points = itemOject.getInt(StringDecoder.decode("", ""), 0)
            beanTemp.sort = itemOject.getInt(StringDecoder.decode("", ""), 0)
            beanTemp.extraFlag = itemOject.getInt(StringDecoder.decode("", ""), 0)
            beanTemp.flag = itemOject.getInt(StringDecoder.decode("", ""), 0)
            beanTemp.title = itemOject.getString(StringDecoder.decode("", ""), "")
            beanTemp.code = itemOject.getString(StringDecoder.decode("", ""), "")
            beanTemp.name = itemOject.getString(StringDecoder.decode("", ""), "")
            beanTemp.enabled = itemOject.getBoolean(StringDecoder.decode("", ""), false)

            val ss = itemOject.getJsonArray(StringDecoder.decode("", ""), JSONArray())
            val arrTemp: ArrayList<Int> = ArrayList()
            if (ss.length() > 0) {
                for (j in 0 until ss.length()) {
                    arrTemp.add(ss.getInt(j))
                }
            }
            beanTemp.selectedIds = arrTemp

            val ss2 = itemOject.getJsonArray(StringDecoder.decode("", ""), JSONArray())
            val ints2: ArrayList<Int> = ArrayList()
            if (ss2.length() > 0) {
                for (j in 0 until ss2.length()) {
                    ints2.add(ss2.getInt(j))
                }
            }
            beanTemp.ids = ints2
        } catch (e: JSONException) {
        }
        return beanTemp
    }

    fun parseAddressBean(`object`: String?): AddressList {
        val addressBean = AddressList()
        try {
            val obj = JSONObject(`object`)
            val obj2 = obj.getJsonArray(StringDecoder.decode("", ""), JSONArray())
            val datas: ArrayList<AccountBean> = ArrayList()
            if (obj2.length() > 0) {
                for (a in 0 until obj2.length()) {
                    val jobj = obj2.getJSONObject(a)
                    val bean = AccountBean()
                    bean.id = jobj.getString(StringDecoder.decode("", ""), "")
                    bean.name = jobj.getString(StringDecoder.decode("", ""), "")
                    bean.token = jobj.getString(StringDecoder.decode("", ""), "")
                    bean.email = jobj.getString(StringDecoder.decode("", ""), "")
                    bean.phone = jobj.getString(StringDecoder.decode("", ""), "")
                    bean.avatar = jobj.getString(StringDecoder.decode("", ""), "")
                    bean.region = jobj.getString(StringDecoder.decode("", ""), "")
                    bean.nickname = jobj.getString(StringDecoder.decode("", ""), "")
                    bean.level = jobj.getInt(StringDecoder.decode("", ""), 0)
                    val ss = jobj.getJsonArray(StringDecoder.decode("", ""), JSONArray())
                    val tmpss: ArrayList<AccountBean.Option> = ArrayList()
                    if (ss.length() > 0) {
                        for (b in 0 until ss.length()) {
                            val jobj2 = ss.getJSONObject(b)
                            val bean2 = AccountBean.Option()
                            bean2.key = jobj2.getString(StringDecoder.decode("", ""), "")
                            bean2.value = jobj2.getString(StringDecoder.decode("", ""), "")
                            tmpss.add(bean2)
                        }
                    }
                    bean.options = tmpss
                    bean.remark = jobj.getString(StringDecoder.decode("", ""), "")
                    datas.add(bean)
                }
            }
            addressBean.accounts = datas
        } catch (e: JSONException) {
        }
        return addressBean
    }

    fun parseOwnerBean(`object`: String?): Stats {
        val bean = Stats()
        try {
            val likeOject = JSONObject(`object`)
            bean.value = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.applyLabel(likeOject.getString(StringDecoder.decode("", ""), ""))
        } catch (_: JSONException) {
        }
        return bean
    }

    fun parseBadgeBean(`object`: String?): Metrics {
        val bean = Metrics()
        try {
            val likeOject = JSONObject(`object`)
            bean.ratio = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.total = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.hits = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.misses = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.duration = likeOject.getLong(StringDecoder.decode("", ""), 0)
        } catch (_: JSONException) {
        }
        return bean
    }

    fun parseHeaderPart(`object`: String?): Response2.Header {
        val bean = Response2.Header()
        try {
            val likeOject = JSONObject(`object`)
            if (likeOject.has(StringDecoder.decode("", ""))) {
                bean.text = likeOject.getString(StringDecoder.decode("", ""), "")
            }
            if (likeOject.has(StringDecoder.decode("", ""))) {
                bean.noteCount(likeOject.getInt(StringDecoder.decode("", ""), 0))
            }
        } catch (_: JSONException) {
        }
        return bean
    }

    fun parseSetting(`object`: String?): Response2 {
        val bean = Response2()
        try {
            val likeOject = JSONObject(`object`)
            bean.header = parseHeaderPart(likeOject.getString(StringDecoder.decode("", ""), ""))
            bean.body = parseHeaderPart(likeOject.getString(StringDecoder.decode("", ""), ""))
        } catch (_: JSONException) {
        }
        return bean
    }

    fun parseTagList(`object`: String?): Batch {
        val bean = Batch()
        try {
            val obj = JSONObject(`object`)
            val datas: ArrayList<Article> = ArrayList()
            val obj2 = obj.getJsonArray(StringDecoder.decode("", ""), JSONArray())
            if (obj2.length() > 0) {
                for (a in 0 until obj2.length()) {
                    val obj3 = obj2.getString(a)
                    datas.add(parseRecordBean(obj3))
                }
            }
            bean.entries = datas
        } catch (e: JSONException) {
        }
        return bean
    }

    fun parseNameBean(`object`: String?): Snippet {
        val bean = Snippet()
        try {
            val likeOject = JSONObject(`object`)
            bean.text = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.title = likeOject.getString(StringDecoder.decode("", ""), "")
        } catch (e: JSONException) {
        }
        return bean
    }

    fun parseGroupList(`object`: String?): Catalog {
        val obj = JSONObject(`object`)
        val groupBean = Catalog()
        val obj2 = obj.getJsonArray(StringDecoder.decode("", ""), JSONArray())
        val datas3: ArrayList<Catalog.Section> = ArrayList()
        if (obj2.length() > 0) {
            for (a in 0 until obj2.length()) {
                val obj3 = obj2.getString(a)
                datas3.add(parseItemOptions(obj3))
            }
        }
        groupBean.items = datas3
        return groupBean
    }

    fun parseTaskBean(`object`: String?): MetricsSummary {
        val bean = MetricsSummary()
        try {
            val likeOject = JSONObject(`object`)
            bean.sum = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.mean = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.itemCount = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.hits = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.max = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.skips = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.min = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.misses = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.tag = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.startedAt = likeOject.getLong(StringDecoder.decode("", ""), 0)
        } catch (e: JSONException) {
        }
        return bean
    }

    fun parseDetailBean(`object`: String?): PriceInfo {
        val bean = PriceInfo()
        try {
            val likeOject = JSONObject(`object`)
            bean.basePrice = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.tax = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.discount = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.shipping = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.priority = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.carrier = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.status = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.trackingNo = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.dueTime = likeOject.getLong(StringDecoder.decode("", ""), 0)
            bean.label = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.mode = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.fee = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.adjustedFee = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
        } catch (_: JSONException) {
        }
        return bean
    }

    fun parseStatBean(`object`: String?): History {
        val bean = History()
        try {
            val obj2 = JSONObject(`object`)
            val obj3 = obj2.getJsonArray(StringDecoder.decode("", ""), JSONArray())
            val datas5: ArrayList<Snippet> = ArrayList()
            if (obj3.length() > 0) {
                for (j in 0 until obj3.length()) {
                    val obj4 = obj3.getString(j)
                    datas5.add(parseNameBean(obj4))
                }
            }
            bean.entries = datas5
        } catch (e: JSONException) {
        }
        return bean
    }

    fun parseSessionBean(`object`: String?): TrackingRecord {
        val bean = TrackingRecord()
        try {
            val likeOject = JSONObject(`object`)
            bean.timestamp = likeOject.getLong(StringDecoder.decode("", ""), 0)
            bean.key = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.price = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.ratio = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.rate = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.score = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.elapsed = likeOject.getLong(StringDecoder.decode("", ""), 0)
            bean.url = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.name = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.success = likeOject.getBoolean(StringDecoder.decode("", ""), false)
            bean.label = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.level = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.index = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.tag = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.extra = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.note = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.description = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.source = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.status = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.retries = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.category = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.code = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.message = likeOject.getString(StringDecoder.decode("", ""), "")
        } catch (_: JSONException) {
        }
        return bean
    }

    fun parseCounterBean(`object`: String?): CounterBean {
        val bean = CounterBean()
        try {
            val likeOject = JSONObject(`object`)
            bean.sum = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.mean = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.maximum = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.minimum = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.median = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
        } catch (_: JSONException) {
        }
        return bean
    }

    fun parseRewardBean(`object`: String?): RateStats {
        val bean = RateStats()
        try {
            val likeOject = JSONObject(`object`)
            bean.active = likeOject.getBoolean(StringDecoder.decode("", ""), false)
            bean.rate = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.peakRate = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.floor = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.ceiling = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.note = likeOject.getString(StringDecoder.decode("", ""), "")
        } catch (_: JSONException) {
        }
        return bean
    }

    fun parsePriceBean(`object`: String?): SensorReading {
        val bean = SensorReading()
        try {
            val likeOject = JSONObject(`object`)
            bean.onAngleChanged(likeOject.getDouble(StringDecoder.decode("", ""), 0.0))
            bean.distance = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.angle = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.offset = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.weight = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.onModeChanged(likeOject.getInt(StringDecoder.decode("", ""), 0))
            bean.count = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.width = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.height = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.depth = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.speed = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.mode = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.onRatioChanged(likeOject.getDouble(StringDecoder.decode("", ""), 0.0))
            bean.onCountChanged(likeOject.getInt(StringDecoder.decode("", ""), 0))
            bean.onStatusText(likeOject.getString(StringDecoder.decode("", ""), ""))
            bean.stamp = likeOject.getLong(StringDecoder.decode("", ""), 0)
        } catch (_: JSONException) {
        }
        return bean
    }

    fun parseFlagBean(`object`: String?): StatsSnapshot {
        val bean = StatsSnapshot()
        try {
            val likeOject = JSONObject(`object`)

            bean.totalAmount = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.minValue = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.maxValue = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.sampleCount = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.errorCount = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.okCount = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.ratio = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.window = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.average = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.retries = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.label = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.timestamp = likeOject.getLong(StringDecoder.decode("", ""), 0)
        } catch (_: JSONException) {
        }
        return bean
    }

    fun parseInfoBean(`object`: String?): InfoBean {
        val bean = InfoBean()
        try {
            val likeOject = JSONObject(`object`)
            bean.version = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.title = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.author = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.subtitle = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.summary = likeOject.getString(StringDecoder.decode("", ""), "")
        } catch (e: JSONException) {
        }
        return bean
    }

    fun parseLabelBean(`object`: String?): ProductCatalog.CatalogEntry {
        val bean = ProductCatalog.CatalogEntry()
        try {
            val likeOject = JSONObject(`object`)
            bean.sku = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.weight = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.brand = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.width = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.stock = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.color = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.category = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.createdAt = likeOject.getLong(StringDecoder.decode("", ""), 0)
            bean.model = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.rank = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.note = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.size = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.updatedAt = likeOject.getLong(StringDecoder.decode("", ""), 0)
            bean.tag = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.discountRate = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.encodedText = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.priceType = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.price = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.barcode = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.description = likeOject.getString(StringDecoder.decode("", ""), "")
        } catch (e: JSONException) {
        }
        return bean
    }

    fun parseConfigBean(`object`: String?): AmountSummary {
        val bean: AmountSummary
        try {
            val likeOject = JSONObject(`object`)

            bean = AmountSummary()
            bean.grand = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.net = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.gross = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.discount = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.tax = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.fee = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.currency = likeOject.getString(StringDecoder.decode("", ""), "")
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        return bean
    }

    fun parseImageBean(`object`: String?): ImageBean {
        val objBean: ImageBean
        try {
            val obj = JSONObject(`object`)
            objBean = ImageBean()
            objBean.type = obj.getInt(StringDecoder.decode("", ""), 0)
            objBean.url = obj.getString(StringDecoder.decode("", ""), "")
            objBean.timestamp = obj.getLong(StringDecoder.decode("", ""), System.currentTimeMillis())
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        return objBean
    }

    fun parseSimpleBean(`object`: String?): Discount {
        val bean = Discount()
        try {
            val likeOject = JSONObject(`object`)
            bean.rate = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.minAmount = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.maxAmount = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.type = likeOject.getInt(StringDecoder.decode("", ""), 0)
            bean.label = likeOject.getString(StringDecoder.decode("", ""), "")
        } catch (e: JSONException) {
        }
        return bean
    }

    fun parseTimeBean(`object`: String?): FlagSink {
        val bean = FlagSink()
        try {
            val likeOject = JSONObject(`object`)
            bean.flagged = likeOject.getBoolean(StringDecoder.decode("", ""), false)
        } catch (_: JSONException) {
        }
        return bean
    }

    fun parseCatalog(`object`: String?): ItemListHolder {
        val msgBean = ItemListHolder()
        try {
            val dataObj = JSONObject(`object`)
            msgBean.markDone(dataObj.getInt(StringDecoder.decode("", ""), 0))
            msgBean.markFailed(dataObj.getInt(StringDecoder.decode("", ""), 0))
            msgBean.markSkipped(dataObj.getInt(StringDecoder.decode("", ""), 0))
            msgBean.markRetry(dataObj.getInt(StringDecoder.decode("", ""), 0))
            msgBean.markHidden(dataObj.getInt(StringDecoder.decode("", ""), 0))
            msgBean.markPending(dataObj.getInt(StringDecoder.decode("", ""), 0))

            val jsonArray = dataObj.getJsonArray(StringDecoder.decode("", ""), JSONArray())
            val vipBanners: ArrayList<NoopCallbacks> = ArrayList()
            if (jsonArray.length() > 0) {
                var i = 0
                while (i < jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    var vBean = NoopCallbacks()
                    vBean.onDurationRecorded(jsonObject.getLong(StringDecoder.decode("", ""), 0))
                    vBean.onIndexChanged(jsonObject.getInt(StringDecoder.decode("", ""), 0))
                    vBean.onCodeReceived(jsonObject.getInt(StringDecoder.decode("", ""), 0))
                    vBean.onCountUpdated(jsonObject.getInt(StringDecoder.decode("", ""), 0))
                    vBean.onTimeRecorded(jsonObject.getLong(StringDecoder.decode("", ""), 0))
                    vBean.onLevelChanged(jsonObject.getInt(StringDecoder.decode("", ""), 0))
                    vipBanners.add(vBean)
                    i++
                }
            }
            msgBean.entries = vipBanners
        } catch (e: JSONException) {
        }
        return msgBean
    }

    fun parseRuleList(`object`: String?): ProductCatalog {
        val bean = ProductCatalog()
        try {
            val obj = JSONObject(`object`)
            val jo2 = obj.getJsonArray(StringDecoder.decode("", ""), JSONArray())
            val datas9: ArrayList<ProductCatalog.CatalogEntry> = ArrayList()
            if (jo2.length() > 0) {
                for (l in 0 until jo2.length()) {
                    val jo3 = jo2.getJSONObject(l)
                    val bean9 = ProductCatalog.CatalogEntry()
                    bean9.sku = jo3.getString(StringDecoder.decode("", ""), "")
                    bean9.weight = jo3.getDouble(StringDecoder.decode("", ""), 0.0)
                    bean9.brand = jo3.getString(StringDecoder.decode("", ""), "")
                    bean9.width = jo3.getDouble(StringDecoder.decode("", ""), 0.0)
                    bean9.stock = jo3.getInt(StringDecoder.decode("", ""), 0)
                    bean9.color = jo3.getString(StringDecoder.decode("", ""), "")
                    bean9.category = jo3.getString(StringDecoder.decode("", ""), "")
                    bean9.createdAt = jo3.getLong(StringDecoder.decode("", ""), 0)
                    bean9.model = jo3.getString(StringDecoder.decode("", ""), "")
                    bean9.rank = jo3.getInt(StringDecoder.decode("", ""), 0)
                    bean9.note = jo3.getString(StringDecoder.decode("", ""), "")
                    bean9.size = jo3.getString(StringDecoder.decode("", ""), "")
                    bean9.updatedAt = jo3.getLong(StringDecoder.decode("", ""), 0)
                    bean9.tag = jo3.getString(StringDecoder.decode("", ""), "")
                    bean9.discountRate = jo3.getDouble(StringDecoder.decode("", ""), 0.0)
                    bean9.encodedText = jo3.getString(StringDecoder.decode("", ""), "")
                    bean9.priceType = jo3.getInt(StringDecoder.decode("", ""), 0)
                    bean9.price = jo3.getDouble(StringDecoder.decode("", ""), 0.0)
                    bean9.barcode = jo3.getString(StringDecoder.decode("", ""), "")
                    bean9.description = jo3.getString(StringDecoder.decode("", ""), "")
                    datas9.add(bean9)
                }
            }
            bean.entries = datas9
        } catch (e: JSONException) {
        }
        return bean
    }

    fun parseUpdateInfo(`object`: String?): UpdatePackage {
        val bean = UpdatePackage()
        try {
            val obj = JSONObject(`object`)
            val obj2 = obj.getJsonArray(StringDecoder.decode("", ""), JSONArray())
            val datas11: ArrayList<UpdateGroup> = ArrayList()
            if (obj2.length() > 0) {
                for (m in 0 until obj2.length()) {
                    val obj3 = obj2.getJSONObject(m)
                    val itemBean = UpdateGroup()
                    itemBean.title = obj3.getString(StringDecoder.decode("", ""), "")
                    val jo4 = obj3.getJsonArray(StringDecoder.decode("", ""), JSONArray())
                    val datas12: ArrayList<UpdateInfo> = ArrayList()
                    if (jo4.length() > 0) {
                        for (p in 0 until jo4.length()) {
                            val jo5 = jo4.getJSONObject(p)
                            val bean16 = UpdateInfo()
                            bean16.url = jo5.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            bean16.name = jo5.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            bean16.versionCode = jo5.getInt(StringDecoder.decode("", ""), 0)
                            val jo6 = jo5.getJsonArray(StringDecoder.decode("", ""), JSONArray())
                            val datas13: ArrayList<UpdateItem> = ArrayList()
                            if (jo6.length() > 0) {
                                for (k in 0 until jo6.length()) {
                                    val jo7 = jo6.getJSONObject(k)
                                    val bean17 = UpdateItem()
                                    bean17.versionName = jo7.getString(StringDecoder.decode("", ""), "")
                                    bean17.description = jo7.getString(StringDecoder.decode("", ""), "")
                                    datas13.add(bean17)
                                }
                            }
                            bean16.items = datas13
                            datas12.add(bean16)
                        }
                    }
                    itemBean.items = datas12
                    datas11.add(itemBean)
                }
            }
            bean.groups = datas11
        } catch (e: JSONException) {
        }
        return bean
    }

    fun parseGroupBean(`object`: String?): Stats2 {
        val groupBean = Stats2()
        try {
            val groupObj = JSONObject(`object`)
            groupBean.text = groupObj.getString(StringDecoder.decode("", ""), "")
            groupBean.url = groupObj.getString(StringDecoder.decode("", ""), "")
            groupBean.name = groupObj.getString(StringDecoder.decode("", ""), "")
            groupBean.description = groupObj.getString(StringDecoder.decode("", ""), "")
            groupBean.timestamp = groupObj.getLong(StringDecoder.decode("", ""), 0)
            groupBean.count = groupObj.getInt(StringDecoder.decode("", ""), 0)
            groupBean.size = groupObj.getInt(StringDecoder.decode("", ""), 0)
            groupBean.minValue = groupObj.getInt(StringDecoder.decode("", ""), 0)
            groupBean.maxValue = groupObj.getInt(StringDecoder.decode("", ""), 0)
            groupBean.offset = groupObj.getInt(StringDecoder.decode("", ""), 0)
            groupBean.ratio = groupObj.getDouble(StringDecoder.decode("", ""), 0.0)
            groupBean.rating = groupObj.getDouble(StringDecoder.decode("", ""), 0.0)
        } catch (e: JSONException) {
        }
        return groupBean
    }

    // Reads the value of the given type for key; keeps defaultValue when the key is absent or the read yields null.
    fun getValue(
        obj: JSONObject, key: String, defaultValue: Any?, type: Int
    ): Any? {
        var result: Any? = defaultValue
        if (obj.has(key)) {
            var temp: Any? = null
            when (type) {
                0 -> temp = obj.optString(key)
                1 -> temp = obj.optInt(key)
                2 -> temp = obj.optDouble(key)
                3 -> temp = obj.optBoolean(key)
                4 -> temp = obj.optLong(key)
                5 -> temp = obj.optJSONArray(key)
                else -> {}
            }
            if (temp != null) result = temp
        }

        return result
    }

    fun JSONObject.getInt(key: String, defaultValue: Int): Int {
        return getValue(
            this, key, defaultValue,
            TEXT_TYPE_INT
        ) as Int
    }

    fun JSONObject.getDouble(
        key: String, defaultValue: Double
    ): Double {
        return getValue(
            this, key, defaultValue,
            TEXT_TYPE_DOUBLE
        ) as Double
    }

    fun JSONObject.getString(key: String, defaultValue: String): String {
        val temp = getValue(
            this, key, defaultValue,
            TEXT_TYPE_STRING
        ) as String
        return if (!o000OOo.OooO0Oo(temp)) temp else defaultValue
    }

    fun JSONObject.getJsonArray(
        key: String, defaultValue: JSONArray
    ): JSONArray {
        return getValue(
            this, key, defaultValue,
            TEXT_TYPE_ARRAY
        ) as JSONArray
    }

    fun JSONObject.getLong(key: String, defaultValue: Long): Long {
        return (getValue(
            this, key, defaultValue,
            TEXT_TYPE_LONG
        ) as Long)
    }

    fun JSONObject.getBoolean(key: String, defaultValue: Boolean): Boolean {
        return (getValue(
            this,
            key, defaultValue,
            TEXT_TYPE_BOOLEAN
        ) as Boolean)
    }

    fun parseRecordBean(`object`: String?): Article {
        val entity = Article()
        try {
            val dataObj = JSONObject(`object`)
            entity.url = dataObj.getString(StringDecoder.decode("", ""), "")
            entity.name = dataObj.getString(StringDecoder.decode("", ""), "")
            entity.code = dataObj.getString(StringDecoder.decode("", ""), "")
            entity.cover = dataObj.getString(StringDecoder.decode("", ""), "")
            entity.pinned = dataObj.getBoolean(StringDecoder.decode("", ""), false)

            val parts: ArrayList<Article.Part> = ArrayList()
            val jObjs = dataObj.getJsonArray(StringDecoder.decode("", ""), JSONArray())

            if (jObjs.length() > 0) {
                for (i in 0 until jObjs.length()) {
                    val jobj = jObjs.getString(i)
                    parts.add(parseSubItem(jobj))
                }
            }
            entity.parts = parts
        } catch (e: JSONException) {
        }
        return entity
    }

    fun parseSubItem(`object`: String?): Article.Part {
        val entity = Article.Part()
        try {
            val dataObj = JSONObject(`object`)
            entity.title = dataObj.getString(StringDecoder.decode("", ""), "")
            entity.body = dataObj.getString(StringDecoder.decode("", ""), "")
        } catch (e: JSONException) {
        }
        return entity
    }

    @Throws(JSONException::class)
    fun parseItemOptions(`object`: String?): Catalog.Section {
        val dataObj = JSONObject(`object`)
        val entity = Catalog.Section()
        entity.enabled = dataObj.getBoolean(StringDecoder.decode("", ""), false)
        entity.visible = dataObj.getBoolean(StringDecoder.decode("", ""), false)
        val parts: ArrayList<Catalog.Tag> = ArrayList()
        val jObjs = dataObj.getJsonArray(StringDecoder.decode("", ""), JSONArray())
        if (jObjs.length() > 0) {
            for (i in 0 until jObjs.length()) {
                val jobj = jObjs.getString(i)
                parts.add(parseSubPrice(jobj))
            }
        }
        entity.tags = parts
        return entity
    }

    @Throws(JSONException::class)
    fun parseSubPrice(`object`: String?): Catalog.Tag {
        val priceObj = JSONObject(`object`)
        val priceCheckBean = Catalog.Tag()
        priceCheckBean.label = priceObj.getString(StringDecoder.decode("", ""), "")
        priceCheckBean.count = priceObj.getInt(StringDecoder.decode("", ""), 0)
        return priceCheckBean
    }

    fun parsePageResult(`object`: String?): StatsSummary {
        val pageResultNew = StatsSummary()
        try {
            val dataObj = JSONObject(`object`)
            pageResultNew.minimum = dataObj.getDouble(StringDecoder.decode("", ""), 0.0)
            pageResultNew.maximum = dataObj.getDouble(StringDecoder.decode("", ""), 0.0)
            pageResultNew.mean = dataObj.getDouble(StringDecoder.decode("", ""), 0.0)
            pageResultNew.deviation = dataObj.getDouble(StringDecoder.decode("", ""), 0.0)
            pageResultNew.variance = dataObj.getDouble(StringDecoder.decode("", ""), 0.0)
            pageResultNew.sum = dataObj.getDouble(StringDecoder.decode("", ""), 0.0)
            pageResultNew.unit = dataObj.getString(StringDecoder.decode("", ""), "")
            pageResultNew.symbol = dataObj.getString(StringDecoder.decode("", ""), "")
            pageResultNew.precision = dataObj.getInt(StringDecoder.decode("", ""), 0)

            val jartemp = dataObj.getJsonArray(StringDecoder.decode("", ""), JSONArray())

            val datas4: ArrayList<StatsEntry> = ArrayList()
            if (jartemp.length() > 0) {
                for (j in 0 until jartemp.length()) {
                    val jtemp = jartemp.getJSONObject(j)
                    val bean4 = StatsEntry()
                    bean4.name = jtemp.getString(StringDecoder.decode("", ""), "")
                    bean4.count = jtemp.getInt(StringDecoder.decode("", ""), 0)
                    bean4.label = jtemp.getString(StringDecoder.decode("", ""), "")
                    bean4.value = jtemp.getString(StringDecoder.decode("", ""), "")

                    val jar5 = jtemp.getJsonArray(StringDecoder.decode("", ""), JSONArray())
                    val datas5: ArrayList<ProductOrder> = ArrayList()
                    if (jar5.length() > 0) {
                        for (k in 0 until jar5.length()) {
                            val jtemp2 = jar5.getString(k)
                            datas5.add(parseIntArr(jtemp2))
                        }
                    }
                    bean4.items = datas5
                    datas4.add(bean4)
                }
            }
            pageResultNew.entries = datas4
        } catch (e: JSONException) {
        }
        return pageResultNew
    }

    fun parseWrapper(`object`: String?): ApiResult<Any?> {
        val wrapperBean: ApiResult<Any?> = ApiResult()
        try {
            val mainObj = JSONObject(`object`)
            wrapperBean.data = fromJson(
                mainObj.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                ImageBean::class.java
            )
            wrapperBean.code = mainObj.getInt(StringDecoder.decode("", ""), 0)
            if (mainObj.has(StringDecoder.decode(
                    "",
                    ""
                ))
            ) wrapperBean.timestamp = mainObj.getLong(StringDecoder.decode("", ""), 0)
            wrapperBean.message =
                mainObj.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }

        return wrapperBean
    }

    private const val TEXT_TYPE_ARRAY: Int = 5
    private const val TEXT_TYPE_LONG: Int = 4
    private const val TEXT_TYPE_BOOLEAN: Int = 3
    private const val TEXT_TYPE_DOUBLE: Int = 2
    private const val TEXT_TYPE_INT: Int = 1
    private const val TEXT_TYPE_STRING: Int = 0
    fun <T> fromJson(
        content: String, cls: Class<T>
    ): T {
        var objBean: Any? = null
        if (cls == InfoBean::class.java) {
            objBean = parseInfoBean(content)
        } else if (cls == String::class.java) {
            objBean = content
        } else if (cls == FlagSink::class.java) {
            objBean = parseTimeBean(content)
        } else if (cls == Discount::class.java) {
            objBean = parseSimpleBean(content)
        } else if (cls == AmountSummary::class.java) {
            objBean = parseConfigBean(content)
        } else if (cls == ImageBean::class.java) {
            objBean = parseImageBean(content)
        } else if (cls == ProductCatalog::class.java) {
            objBean = parseRuleList(content)
        } else if (cls == Record::class.java) {
            objBean = parseContactBean(content)
        } else if (cls == MetricsSummary::class.java) {
            objBean = parseTaskBean(content)
        } else if (cls == Metrics::class.java) {
            objBean = parseBadgeBean(content)
        } else if (cls == PriceInfo::class.java) {
            objBean = parseDetailBean(content)
        } else if (cls == ProductCatalog.CatalogEntry::class.java) {
            objBean = parseLabelBean(content)
        } else if (cls == AdReward::class.java) {
            objBean = parseAccountBean(content)
        } else if (cls == OrderGroup::class.java) {
            objBean = parseMediaList(content)
        } else if (cls == ItemListHolder::class.java) {
            objBean = parseCatalog(content)
        } else if (cls == ProductOrder::class.java) {
            objBean = parseIntArr(content)
        } else if (cls == Stats2::class.java) {
            objBean = parseGroupBean(content)
        } else if (cls == Catalog::class.java) {
            objBean = parseGroupList(content)
        } else if (cls == Response2::class.java) {
            objBean = parseSetting(content)
        } else if (cls == StatsRecorder::class.java) {
            objBean = parseOptionBean(content)
        } else if (cls == ApiResult::class.java) {
            objBean = parseWrapper(content)
        } else if (cls == TrackingRecord::class.java) {
            objBean = parseSessionBean(content)
        } else if (cls == Batch::class.java) {
            objBean = parseTagList(content)
        } else if (cls == StatsSummary::class.java) {
            objBean = parsePageResult(content)
        } else if (cls == RateStats::class.java) {
            objBean = parseRewardBean(content)
        } else if (cls == SensorReading::class.java) {
            objBean = parsePriceBean(content)
        } else if (cls == Stats::class.java) {
            objBean = parseOwnerBean(content)
        } else if (cls == StatsSnapshot::class.java) {
            objBean = parseFlagBean(content)
        } else if (cls == BalanceBean::class.java) {
            objBean = parseLinkBean(content)
        } else if (cls == Snippet::class.java) {
            objBean = parseNameBean(content)
        } else if (cls == EmptyBean::class.java) {
            objBean = parseEmptyBean(content)
        } else if (cls == History::class.java) {
            objBean = parseStatBean(content)
        } else if (cls == AddressList::class.java) {
            objBean = parseAddressBean(content)
        } else if (cls == CounterBean::class.java) {
            objBean = parseCounterBean(content)
        } else if (cls == TextPair::class.java) {
            objBean = parseProfileBean(content)
        } else if (cls == TrackingRecord::class.java) {
            objBean = parseSessionBean(content)
        } else if (cls == UpdatePackage::class.java) {
            objBean = parseUpdateInfo(content)
        }
        return objBean as T
    }

    fun parseOptionBean(`object`: String?): StatsRecorder {
        val bean = StatsRecorder()
        try {
            val msgObj = JSONObject(`object`)
            bean.recordCount(msgObj.getInt(StringDecoder.decode("", ""), 0))
            bean.recordLabel(msgObj.getString(StringDecoder.decode("", ""), ""))
            bean.recordDiscount(msgObj.getDouble(StringDecoder.decode("", ""), 0.0))
            bean.recordProfit(msgObj.getDouble(StringDecoder.decode("", ""), 0.0))
            bean.recordRevenue(msgObj.getDouble(StringDecoder.decode("", ""), 0.0))
            bean.recordCost(msgObj.getDouble(StringDecoder.decode("", ""), 0.0))
            bean.recordTax(msgObj.getDouble(StringDecoder.decode("", ""), 0.0))
            bean.recordRefund(msgObj.getDouble(StringDecoder.decode("", ""), 0.0))
        } catch (e: JSONException) {
        }
        return bean
    }

    fun parseContactBean(`object`: String?): Record {
        val likeOject = JSONObject(`object`)
        val bean = Record()
        bean.title = likeOject.getString(StringDecoder.decode("", ""), "")
        bean.flagged = likeOject.getBoolean(StringDecoder.decode("", ""), false)
        bean.score = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
        bean.section = parseItemOptions(likeOject.getString(StringDecoder.decode("", ""), ""))
        return bean
    }

    fun parseLinkBean(`object`: String?): BalanceBean {
        val bean = BalanceBean()
        try {
            val likeOject = JSONObject(`object`)
            bean.available = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.frozen = likeOject.getDouble(StringDecoder.decode("", ""), 0.0)
            bean.currency = likeOject.getString(StringDecoder.decode("", ""), "")
        } catch (e: JSONException) {
        }
        return bean
    }

    fun parseProfileBean(`object`: String?): TextPair {
        val bean = TextPair()
        try {
            val likeOject = JSONObject(`object`)
            bean.first = likeOject.getString(StringDecoder.decode("", ""), "")
            bean.second = likeOject.getString(StringDecoder.decode("", ""), "")
        } catch (e: JSONException) {
        }
        return bean
    }
}
