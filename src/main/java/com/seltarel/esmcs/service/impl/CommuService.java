/*
 * Talks to the order server over plain HTTP and turns its line-based replies into table rows. Both
 * public calls go through request, which opens a fresh connection each time, sends a GET when
 * there is no body and a POST when there is, and collects the non-empty reply lines. Any I/O
 * failure, including a timeout, becomes a CommuException, and so does any status other than 200.
 */
package com.seltarel.esmcs.service.impl;

import com.seltarel.csfrm.vo.CallResult;
import com.seltarel.esmcs.exception.CommuException;
import com.seltarel.esmcs.service.ICommuService;
import com.seltarel.esmcs.util.ConfigUtil;
import com.seltarel.esmcs.vo.OrderParam;
import com.seltarel.esmcs.vo.OrderVo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The order server over HTTP, at the address of the settings ([Server] OrderServerUrl). Orders
 * travel as lines of the status, the work type, the employee id and the 26 order fields, joined
 * by "|".
 */
public class CommuService implements ICommuService {

    private static Logger logger = Logger.getLogger(CommuService.class.getName());
    /**
     * Read once when the service is built; each request appends a path that begins with "/" to it.
     */
    private final String serverUrl = ConfigUtil.getConfigValue("Server", "OrderServerUrl");

    @Override
    public CallResult queryProduceOrders(OrderParam orderParam) throws CommuException {
        // The body is null, so this is a GET, and both query values are URL-encoded.
        List<String> lines = request("/orders?employeeId=" + encode(orderParam.getEmployeeId())
                + "&workType=" + encode(orderParam.getWorkType()), null);
        CallResult callResult = new CallResult(true);
        for (String line : lines) {
            // The -1 limit keeps trailing empty fields, so a line ending in "||" still gives every
            // field. A line needs at least 29 fields, or the copy below throws.
            String[] order = line.split("\\|", -1);
            OrderVo orderVo = new OrderVo();
            orderVo.setStatus(order[0]);
            // Example: the line "1|01|E7|f1|...|f26" gives row[0] the status text of "1",
            // row[1..26] = f1..f26, row[27] = "1", row[28] = "01" and row[29] = "E7".
            Object[] row = new Object[30];
            row[0] = orderVo.getStatusDesc();
            System.arraycopy(order, 3, row, 1, 26);
            row[27] = order[0];
            row[28] = order[1];
            row[29] = order[2];
            callResult.addObj(row);
        }
        return callResult;
    }

    @Override
    public CallResult sendOrderStatus(OrderVo orderVo) throws CommuException {
        // Posts orderNo|status|goodCount|badCount. The reply lines are read but not used.
        request("/status", orderVo.getOrderNo() + "|" + orderVo.getStatus() + "|" + orderVo.getGoodCardNum()
                + "|" + orderVo.getBadCardNum());
        return new CallResult(true);
    }

    /**
     * Any UnsupportedEncodingException is an IOException and is rethrown as CommuException.
     */
    private static String encode(String value) throws CommuException {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new CommuException(e.getMessage(), e);
        }
    }

    /**
     * GET the path, or POST the body to it when there is one; answers the lines of the reply.
     */
    private List<String> request(String path, String body) throws CommuException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
            // A connect over 5 s or a read over 10 s throws SocketTimeoutException, an
            // IOException, so it ends in the catch below.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            // A CommuException thrown here is not an IOException, so it passes the catch and
            // reaches the caller unwrapped.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new CommuException("订单服务器应答错误：" + connection.getResponseCode());
            }
            List<String> lines = new ArrayList<String>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped, so an empty reply gives an empty list, and
                // queryProduceOrders then succeeds with no rows.
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
            reader.close();
            return lines;
        } catch (IOException e) {
            logger.error(e);
            throw new CommuException("连接订单服务器失败：" + e.getMessage(), e);
        }
    }
}
